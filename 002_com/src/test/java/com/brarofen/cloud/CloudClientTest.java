package com.brarofen.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarofen.cloud.command.BaseCommand;
import com.brarofen.cloud.command.CloudCommandHandler;
import com.brarofen.cloud.protocol.CommandRequest;
import com.brarofen.cloud.protocol.CommandResponse;
import com.brarofen.cloud.protocol.CommandType;
import com.brarofen.cloud.protocol.ErrorCode;
import com.brarofen.mariosdk.plugin.apk.push.HeartbeatCommand;
import com.squareup.wire.Wire;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.jboss.netty.channel.Channel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CloudClientTest {

  private static void writeResponse(DataOutputStream out, CommandResponse response) throws Exception {
    byte[] payload = response.toByteArray();
    out.writeInt(payload.length);
    out.writeInt(0x10000000);
    out.write(payload);
    out.flush();
  }

  @Test
  public void commandGoesOutAndItsResponseComesBack() throws Exception {
    String host = System.getProperty("stub.server.address", "127.0.0.1");
    final BlockingQueue<Object> events = new ArrayBlockingQueue<>(8);
    ServerSocket commandServer = new ServerSocket(39482, 1, InetAddress.getByName(host));
    CloudClient client = new CloudClient(host, 39482, new CloudCommandHandler() {
      @Override public void onConnected(Channel channel) { events.add("connected"); }
      @Override public void onDisconnected(Channel channel) { }
      @Override public void onReceiveMessage(Channel channel, CommandResponse response) { events.add(response); }
    }, null);
    try {
      client.start(true);
      commandServer.setSoTimeout(5000);
      Socket socket = commandServer.accept();
      socket.setSoTimeout(5000);
      assertEquals("connected", events.poll(5, TimeUnit.SECONDS));

      HeartbeatCommand heartbeat = new HeartbeatCommand(new BaseCommand.Listener() {
        @Override public void onSucceed(Channel channel) { events.add("succeeded"); }
        @Override public void onFailed(Channel channel, ErrorCode errorCode) { events.add("failed"); }
      });
      assertTrue(client.write(heartbeat));

      DataInputStream in = new DataInputStream(socket.getInputStream());
      byte[] payload = new byte[in.readInt()];
      assertEquals(0, in.readInt());
      in.readFully(payload);
      CommandRequest request = new Wire().parseFrom(payload, CommandRequest.class);
      assertEquals(CommandType.CT_HEARTBEAT, request.type);
      assertEquals(heartbeat.getTransactionId(), (int) request.transactionId);

      // the answer completes the command; a message of the server's own goes to the handler
      DataOutputStream out = new DataOutputStream(socket.getOutputStream());
      writeResponse(out, new CommandResponse.Builder().transactionId(request.transactionId)
          .errorCode(ErrorCode.EC_SUCCESS).type(CommandType.CT_HEARTBEAT).build());
      assertEquals("succeeded", events.poll(5, TimeUnit.SECONDS));
      writeResponse(out, new CommandResponse.Builder().transactionId(0)
          .type(CommandType.CT_ACCOUNT).build());
      assertEquals(CommandType.CT_ACCOUNT, ((CommandResponse) events.poll(5, TimeUnit.SECONDS)).type);
      socket.close();
    } finally {
      client.stop();
      commandServer.close();
    }
  }
}
