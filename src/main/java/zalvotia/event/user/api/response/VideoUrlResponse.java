/*
 * Gson-mapped response carrying a stream's URL, start and end times and raw status under "data",
 * with UrlVideo.getLiveStreamStatus turning that status string into a LiveStreamStatus. Equality
 * and hashing include fields inherited from MovieBaseResponse.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import zalvotia.event.user.models.LiveStreamStatus;

@Data
@Getter
@EqualsAndHashCode(callSuper = true)
@AllArgsConstructor
@NoArgsConstructor
public class VideoUrlResponse extends MovieBaseResponse {

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public class UrlVideo {

        @SerializedName("url")
        private String url;
        @SerializedName("is_started")
        private boolean isStarted;
        /**
         * Start and end times stay as the raw JSON strings; nothing here parses them.
         */
        @SerializedName("start_time")
        private String startTime;
        @SerializedName("end_time")
        private String endTime;
        @SerializedName("status")
        private String status;

        /**
         * Maps the status by exact, case-sensitive match, so "paused", "started", "ended" and
         * "no_signal" pick their constants; for example "started" gives STARTED.
         */
        public LiveStreamStatus getLiveStreamStatus() {
            if (status.equals("paused")) {
                return LiveStreamStatus.PAUSED;
            }else if (status.equals("started")) {
                return LiveStreamStatus.STARTED;
            }else if (status.equals("ended")) {
                return LiveStreamStatus.ENDED;
            }else if (status.equals("no_signal")) {
                return LiveStreamStatus.NO_SIGNAL;
            } else {
                // Any other value, such as "Paused" or "live", falls back to IDLE instead of
                // failing.
                return LiveStreamStatus.IDLE;
            }
        }
    }

    @SerializedName("data")
    private UrlVideo data;

}
