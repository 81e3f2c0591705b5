/*
 * Buckets a numeric rank into display tiers.
 */
package zalvotia.event.user.models.leaderboard;

public enum UserRank {
    TOP1, TOP2, TOP3, TOP10, OTHERS;

    public static UserRank fromValue(int rank) {
        if(rank == 1) {
            return TOP1;
        }
        if(rank == 2) {
            return TOP2;
        }
        if(rank == 3) {
            return TOP3;
        }
        // Anything not 1 to 3 but at most 10 lands here, so 7, 0 and negative ranks give TOP10,
        // and 11 gives OTHERS.
        if(rank <= 10) {
            return TOP10;
        }
        return OTHERS;
    }
}
