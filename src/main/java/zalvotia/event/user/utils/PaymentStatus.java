package zalvotia.event.user.utils;

/**
 * Payment types of an event booking (the {@code paymentType} of its payment info).
 */
public final class PaymentStatus {
    public static final int COD = 2;
    public static final int ATM = 4;
    public static final int CreditCard = 5;
    public static final int Free = 6;
    public static final int OfficePickup = 7;
    public static final int Payoo = 8;
    public static final int BankTransfer = 10;
    public static final int Omise = 11;

    private PaymentStatus() {
    }
}
