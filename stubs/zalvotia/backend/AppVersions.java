// Part of the backend stand-in (see Backend): GraphQL check_for_update, from the app versions in its data.
package zalvotia.backend;

import java.util.Map;

final class AppVersions {
    private AppVersions() {
    }

    @SuppressWarnings("unchecked")
    static void register(Backend backend) {
        backend.graph().query("check_for_update", env -> {
            Map<String, Object> platform = (Map<String, Object>) ((Map<String, Object>) backend.get("app_versions"))
                    .get(env.<String>getArgument("platform"));
            String minimum = platform == null ? "0" : (String) platform.get("minimum");
            boolean force = compare(env.getArgument("app_version"), minimum) < 0;
            return Backend.map("force_update", force, "update_popup", force ? platform.get("update_popup") : null);
        });
    }

    /** Compares dotted versions number by number ("3.0.27" < "3.1"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
