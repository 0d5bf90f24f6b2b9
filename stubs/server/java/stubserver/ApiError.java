/*
 * Stand-in for the school server: an error answer of its API.
 */
package stubserver;

/**
 * Thrown by a Handler to answer {"ret":ret,"msg":message,"data":null}.
 */
public class ApiError extends Exception {

    public final int ret;

    public ApiError(int ret, String msg) {
        super(msg);
        this.ret = ret;
    }
}
