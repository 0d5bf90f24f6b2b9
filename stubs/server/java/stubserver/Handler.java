/*
 * Stand-in for the school server: one service of its API.
 */
package stubserver;

/**
 * Answers one service. The return value becomes the "data" field of the answer; an ApiError becomes
 * {"ret":code,"msg":message,"data":null}. Called while holding the Store's lock.
 */
public interface Handler {
    Object handle(Req r) throws ApiError;
}
