// Part of the server stand-in (see Server.java): the paths of all devices and dust monitoring.
package server;

import static server.Server.*;

class DeviceRoutes {

    static void register() {
    }
}
