/*
 * Stand-in for the school server: one request to its API.
 */
package stubserver;

import java.util.List;
import java.util.Map;

/**
 * The request as a handler sees it: the query parameters together with the url-encoded or multipart
 * text fields of the body, and the multipart file parts.
 */
public final class Req {

    public final String service;
    public final Map<String, String> params;
    public final List<Part> files;
    private final Store store;

    Req(String service, Map<String, String> params, List<Part> files, Store store) {
        this.service = service;
        this.params = params;
        this.files = files;
        this.store = store;
    }

    public String param(String k) {
        return params.get(k);
    }

    /** The parameter's value; a missing or empty one answers ret 400. */
    public String require(String k) throws ApiError {
        String v = params.get(k);
        if (v == null || v.isEmpty()) {
            throw new ApiError(400, "缺少参数:" + k);
        }
        return v;
    }

    /** The teacher whose login gave the "token" parameter; otherwise ret 401 (the app signs in again). */
    public Store.Teacher teacher() throws ApiError {
        Store.Teacher t = store.teacherByToken(params.get("token"));
        if (t == null) {
            throw new ApiError(401, "请重新登录");
        }
        return t;
    }
}
