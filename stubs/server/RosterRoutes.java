// Part of the server stand-in (see Server.java): the paths of rosters, person details and edits, team rosters, blacklist and attendance.
package server;

import static server.Server.*;

class RosterRoutes {

    static void register() {
    }
}
