package app.transport;

public final class BackendResponse {

    public final int status;

    public final long nextRequestWaitMillis;

    public BackendResponse(int status, long nextRequestWaitMillis) {
        if (status == 0) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BackendResponse) {
            BackendResponse other = (BackendResponse) obj;
            int ownStatus = this.status;
            int otherStatus = other.status;
            if (ownStatus == 0) {
                throw null;
            }
            if (ownStatus == otherStatus && this.nextRequestWaitMillis == other.nextRequestWaitMillis) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = (t.e_2.b(this.status) ^ 1000003) * 1000003;
        long waitMillis = this.nextRequestWaitMillis;
        return ((int) (waitMillis >>> 32)) ^ (((int) waitMillis) ^ hash);
    }

    @Override
    public final String toString() {
        String str;
        StringBuilder sb = new StringBuilder("BackendResponse{status=");
        int status = this.status;
        if (status == 1) {
            str = "OK";
        } else if (status == 2) {
            str = "TRANSIENT_ERROR";
        } else if (status == 3) {
            str = "FATAL_ERROR";
        } else {
            str = "null";
        }
        sb.append(str);
        sb.append(", nextRequestWaitMillis=");
        sb.append(this.nextRequestWaitMillis);
        sb.append("}");
        return sb.toString();
    }
}
