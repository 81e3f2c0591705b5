// Part of the backend stand-in (see Backend): the server side of the Firebase Remote Config stand-in. A fetch on
// firebaseremoteconfig.googleapis.com answers the values of the data's remote_config, each as the string that
// Remote Config serves; zalvotia.vn/docs serves the documents (stubs/backend/docs) that those values name and the
// app downloads.
package zalvotia.backend;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

final class RemoteConfig {
    static final String HOST = "firebaseremoteconfig.googleapis.com";

    private RemoteConfig() {
    }

    @SuppressWarnings("unchecked")
    static void register(Backend backend) {
        backend.route("POST", HOST, "/v1/projects/{project}/namespaces/firebase:fetch", call -> {
            Map<String, Object> entries = new LinkedHashMap<>();
            ((Map<String, Object>) backend.get("remote_config")).forEach((key, value) ->
                    entries.put(key, value instanceof String ? value : Backend.GSON.toJson(value)));
            return Backend.Reply.ok(Backend.map("entries", entries, "state", "UPDATE"));
        });
        backend.route("GET", "zalvotia.vn", "/docs/{name}", call -> {
            File document = new File(new File(Backend.HOME, "docs"), call.vars.get("name"));
            if (!document.isFile()) {
                throw new Backend.Failure(404, "not_found", "No such document: " + call.path);
            }
            try {
                return new Backend.Reply(200, Files.readString(document.toPath()), "application/pdf");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
