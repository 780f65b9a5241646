package com.brarofen.logv3;

import android.content.Context;

import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.logv3.model.packages.CommonPackage;
import com.brarofen.logv3.model.packages.DevicePackage;
import com.brarofen.logv3.model.packages.LaunchSourcePackage;
import com.brarofen.logv3.model.packages.LogReportEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Completes each event with the common package and queues it; a real-time event, or the send
 * policy of the current network (Wi-Fi or mobile), sends the queue through the LogSender.
 */
public class LogReporter {

  /** Told of each event as it is reported. */
  public interface Observer {
    void onEventReported(LogReportEvent event);
  }

  private final Context context;
  private final LogConfiguration config;
  private final LogSender sender;
  private final Observer observer;
  private final ExecutorService executor = Executors.newSingleThreadExecutor();
  private final List<LogReportEvent> pending = new ArrayList<LogReportEvent>();
  private CommonPackage stableCommonPackage;
  private DevicePackage devicePackage;
  private long lastSendTime;

  public LogReporter(Context context, LogConfiguration config) {
    this.context = context;
    this.config = config;
    this.sender = new LogSender(config);
    this.observer = config.getLogReporterObserver();
  }

  public void onEvent(final LogReportEvent.Builder builder) {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        LogReportEvent event = report(builder);
        if (Boolean.TRUE.equals(event.real_time) || isSendDue()) {
          flush();
        }
      }
    });
  }

  public void onEventSync(LogReportEvent.Builder builder) {
    report(builder);
    flush();
  }

  public synchronized DevicePackage getDevicePackage() {
    if (devicePackage == null) {
      devicePackage = config.buildDevicePackage(context);
    }
    return devicePackage;
  }

  public synchronized void updateLaunchSource(LaunchSourcePackage launchSource) {
    stableCommonPackage = config.updateLaunchSource(launchSource, getStableCommonPackage());
  }

  private synchronized CommonPackage getStableCommonPackage() {
    if (stableCommonPackage == null) {
      stableCommonPackage = config.buildCommonPackageStableParams(context);
    }
    return stableCommonPackage;
  }

  private LogReportEvent report(LogReportEvent.Builder builder) {
    builder.common_package(config.buildCommonParamsVolatileParams(context, getStableCommonPackage()));
    LogReportEvent event = builder.build();
    synchronized (pending) {
      pending.add(event);
    }
    if (observer != null) {
      observer.onEventReported(event);
    }
    return event;
  }

  private boolean isSendDue() {
    LogSender.SenderPolicyModel policy = NetworkUtil.isWifiConnected(context)
        ? config.getWifiSendPolicy() : config.getMobileSendPolicy();
    return policy.timePolicy == LogSender.TimePolicy.REAL_TIME
        || System.currentTimeMillis() - lastSendTime >= policy.duration;
  }

  private void flush() {
    List<LogReportEvent> batch;
    synchronized (pending) {
      batch = new ArrayList<LogReportEvent>(pending);
      pending.clear();
    }
    if (batch.isEmpty()) {
      return;
    }
    if (sender.send(batch)) {
      lastSendTime = System.currentTimeMillis();
    } else {
      synchronized (pending) {
        pending.addAll(0, batch);
      }
    }
  }
}
