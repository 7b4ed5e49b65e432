// Part of the server stand-in (see Server.java): the paths of the start, login, main screens, projects, warnings and mine jobs.
package server;

import static server.Server.*;

class MainRoutes {

    static void register() {
    }
}
