// Part of the server stand-in (see Server.java): the paths of labour registration by ID card and bank cards.
package server;

import static server.Server.*;

class RegisterRoutes {

    static void register() {
    }
}
