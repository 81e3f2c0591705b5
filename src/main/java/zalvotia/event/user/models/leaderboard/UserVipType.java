/*
 * Six VIP tier constants, with no values or conversion methods.
 */
package zalvotia.event.user.models.leaderboard;

public enum UserVipType {
    SVIP, VVIP, VIP, GA1, GA2, NORMAL
}
