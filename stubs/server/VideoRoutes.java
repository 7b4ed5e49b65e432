// Part of the server stand-in (see Server.java): the paths of the video department tree, camera list, live play and PTZ.
package server;

import static server.Server.*;

class VideoRoutes {

    static void register() {
    }
}
