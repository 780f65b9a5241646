package com.brarofen.comm.tcp.netty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarofen.comm.ConnectionType;
import com.brarofen.comm.IReceiver;
import com.brarofen.comm.SessionExtra;
import com.brarofen.comm.tcp.TCPPackageHeader;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NettyTcpServerTest {

  private static byte[] frame(byte type, byte[] body) {
    byte[] out = new byte[8 + body.length];
    System.arraycopy(TCPPackageHeader.intToByteArray(body.length), 0, out, 0, 4);
    out[4] = type;
    System.arraycopy(body, 0, out, 8, body.length);
    return out;
  }

  @Test
  public void framesGoThroughTheServerBothWays() throws Exception {
    String host = System.getProperty("stub.server.address", "127.0.0.1");
    final BlockingQueue<Object[]> received = new ArrayBlockingQueue<>(4);
    NettyTcpServer server = new NettyTcpServer(host, 39412, new IReceiver() {
      @Override public void onData(int sessionId, byte[] data, SessionExtra extra) {
        received.add(new Object[] {sessionId, data, extra});
      }
      @Override public void onError(int sessionId, int errorCode) { }
    });
    assertTrue(server.start());
    Socket client = new Socket(host, 39412, InetAddress.getByName(host), 0);
    try {
      OutputStream out = client.getOutputStream();
      // a heart beat carries nothing up; the data package arrives split in two writes
      out.write(frame(TCPPackageHeader.HEART_BEAT, new byte[] {9}));
      byte[] data = frame(TCPPackageHeader.DATA, "hello".getBytes("UTF-8"));
      out.write(data, 0, 10);
      out.flush();
      Thread.sleep(100);
      out.write(data, 10, data.length - 10);
      out.flush();

      Object[] got = received.poll(5, TimeUnit.SECONDS);
      assertArrayEquals("hello".getBytes("UTF-8"), (byte[]) got[1]);
      assertEquals(host.equals("127.0.0.1") ? ConnectionType.USB : ConnectionType.WIFI,
          ((SessionExtra) got[2]).getConnectionType());

      // the reply goes back as one package on the same session
      byte[] reply = new byte[20000];
      reply[19999] = 7;
      assertTrue(server.syncSend((Integer) got[0], reply));
      DataInputStream in = new DataInputStream(client.getInputStream());
      byte[] header = new byte[8];
      in.readFully(header);
      TCPPackageHeader h = new TCPPackageHeader();
      assertTrue(h.Init(header));
      assertEquals(20000, h.length);
      byte[] body = new byte[h.length];
      in.readFully(body);
      assertArrayEquals(reply, body);
    } finally {
      client.close();
      server.stop();
    }
  }
}
