/*
 * Records which payment channels are offered, one independent boolean per channel. It also keeps
 * two closing-date strings, for cash on delivery and office pickup, as raw text with no parsing.
 * The class only stores values: the no-argument constructor leaves every flag false and both dates
 * null, and the full constructor assigns all thirteen values. Nothing here stops several flags, or
 * none, from being true at once, so any rule about which channel wins belongs to the code that
 * reads them.
 */
package zalvotia.event.user.model;

public class PaymentMethods {
    private boolean cashOnDelivery;
    private boolean officePickup;
    private boolean internetBanking;
    private boolean creditCard;
    private boolean cybersource;
    private boolean payoo;
    private boolean one23;
    private boolean omise;
    private boolean free;
    private boolean bankTransfer;
    private boolean pos;
    /**
     * Unparsed text with no enforced format. Readers must parse it themselves and handle null,
     * which is the value after the no-argument constructor.
     */
    private String cashOnDeliveryClosingDate;
    /**
     * Office-pickup counterpart of cashOnDeliveryClosingDate. Its getter and setter use this exact
     * field name, getOfficePickupClosingDat and setOfficePickupClosingDat.
     */
    private String officePickupClosingDat;

    /**
     * Leaves all eleven flags false and both closing dates null until setters fill them.
     */
    public PaymentMethods() {
    }

    /**
     * Arguments follow field declaration order, eleven booleans and then the two dates. Because
     * the booleans are positional and share one type, swapping two of them still compiles and
     * silently enables the wrong channel; for example, passing payoo's value in the one23 slot
     * flips both flags.
     */
    public PaymentMethods(boolean cashOnDelivery, boolean officePickup, boolean internetBanking, boolean creditCard, boolean cybersource, boolean payoo, boolean one23, boolean omise, boolean free, boolean bankTransfer, boolean pos, String cashOnDeliveryClosingDate, String officePickupClosingDat) {
        this.cashOnDelivery = cashOnDelivery;
        this.officePickup = officePickup;
        this.internetBanking = internetBanking;
        this.creditCard = creditCard;
        this.cybersource = cybersource;
        this.payoo = payoo;
        this.one23 = one23;
        this.omise = omise;
        this.free = free;
        this.bankTransfer = bankTransfer;
        this.pos = pos;
        this.cashOnDeliveryClosingDate = cashOnDeliveryClosingDate;
        this.officePickupClosingDat = officePickupClosingDat;
    }

    public boolean isCashOnDelivery() {
        return cashOnDelivery;
    }

    public void setCashOnDelivery(boolean cashOnDelivery) {
        this.cashOnDelivery = cashOnDelivery;
    }

    public boolean isOfficePickup() {
        return officePickup;
    }

    public void setOfficePickup(boolean officePickup) {
        this.officePickup = officePickup;
    }

    public boolean isInternetBanking() {
        return internetBanking;
    }

    public void setInternetBanking(boolean internetBanking) {
        this.internetBanking = internetBanking;
    }

    public boolean isCreditCard() {
        return creditCard;
    }

    public void setCreditCard(boolean creditCard) {
        this.creditCard = creditCard;
    }

    public boolean isCybersource() {
        return cybersource;
    }

    public void setCybersource(boolean cybersource) {
        this.cybersource = cybersource;
    }

    public boolean isPayoo() {
        return payoo;
    }

    public void setPayoo(boolean payoo) {
        this.payoo = payoo;
    }

    public boolean isOne23() {
        return one23;
    }

    public void setOne23(boolean one23) {
        this.one23 = one23;
    }

    public boolean isOmise() {
        return omise;
    }

    public void setOmise(boolean omise) {
        this.omise = omise;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public boolean isBankTransfer() {
        return bankTransfer;
    }

    public void setBankTransfer(boolean bankTransfer) {
        this.bankTransfer = bankTransfer;
    }

    public boolean isPos() {
        return pos;
    }

    public void setPos(boolean pos) {
        this.pos = pos;
    }

    public String getCashOnDeliveryClosingDate() {
        return cashOnDeliveryClosingDate;
    }

    public void setCashOnDeliveryClosingDate(String cashOnDeliveryClosingDate) {
        this.cashOnDeliveryClosingDate = cashOnDeliveryClosingDate;
    }

    public String getOfficePickupClosingDat() {
        return officePickupClosingDat;
    }

    public void setOfficePickupClosingDat(String officePickupClosingDat) {
        this.officePickupClosingDat = officePickupClosingDat;
    }
}
