/*
 * Immutable Lombok-built holder of the context and base URL that init reads.
 */
package zalvotia.event.user.api.core;

import android.content.Context;

import lombok.Builder;
import lombok.Value;

@Builder
@Value
public class ApiConfig {


    Context context;
    String baseUrl;
}
