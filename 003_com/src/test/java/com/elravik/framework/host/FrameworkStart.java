package com.elravik.framework.host;

import android.app.Activity;
import android.os.Bundle;

import stubs.device.DeviceConsole;
import stubs.server.StubServer;

/**
 * The start of 003_com (README): the framework host's part on the device stand-in. The game's
 * activity (Game) loads the plug-ins as the framework does; the framework's calls are typed as
 * `login`, `logout`, `pay {json}`, `info`; the SDK's screens come up on the same console (screen,
 * tap, type, back, wait); `server stop` stops the stand-in server (the order server with it).
 * -Dframework.omit=WDJAppKeyID starts with that key left out of the developer info.
 */
public class FrameworkStart implements DeviceConsole.Commands {

    /** The game's activity under the framework: loads the plug-ins when it is created. */
    public static class Game extends FrameworkHostActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            try {
                FrameworkHost.load(this);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void main(String[] args) {
        DeviceConsole.run(Game.class.getName(), FrameworkStart.class.getName());
    }

    /** Made before the game's activity starts: the stand-in servers come up first. */
    public FrameworkStart() {
        FrameworkHost.servers();
    }

    @Override
    public boolean run(String line, Activity top) throws Exception {
        if (line.equals("server stop")) {
            StubServer.stop();
            System.out.println("device: the stand-in server is stopped");
            return true;
        }
        return FrameworkHost.command(line);
    }

    @Override
    public String help() {
        return FrameworkHost.help() + " | server stop";
    }
}
