/*
 * Callbacks GiftView uses to send a gift and ask its host to toggle player controls, comment box
 * and the panel.
 */
package zalvotia.event.user.ui.livestream.gift;

import zalvotia.event.user.models.GiftResponse;

public interface GiftViewListener {
    void onSendAGift(GiftResponse item, int quantity);

    void onHidePlayerControl(boolean isVisible);

    void onHideCommentBox(boolean isHide);

    void onHideGiftView();
}
