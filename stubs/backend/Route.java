// Stand-in for the app's own servers (see BackendServer): one endpoint of the stand-in.
package backend;

import com.google.gson.JsonElement;

/**
 * One endpoint: computes the JSON answer from the server's state and from what the app sent.
 * Routes run one at a time (the server holds the state's lock while a route runs).
 */
public interface Route {

    JsonElement answer(Request req) throws Exception;
}
