package zalvotia.event.user.modelWebserviceResponse;

/**
 * Pairs an integer status code with a result string. Both are set through the only constructor and
 * can be replaced later with the setters.
 */
public class WsRespondResult {
    private int codeStatus;
    private String result;

    public WsRespondResult(int codeStatus, String result) {
        this.codeStatus = codeStatus;
        this.result = result;
    }

    public int getCodeStatus() {
        return codeStatus;
    }

    public void setCodeStatus(int codeStatus) {
        this.codeStatus = codeStatus;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
