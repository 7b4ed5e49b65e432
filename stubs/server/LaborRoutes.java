// Part of the server stand-in (see Server.java): the paths of labour settings, person statistics and exports, teams, build units and temporary persons.
package server;

import static server.Server.*;

class LaborRoutes {

    static void register() {
    }
}
