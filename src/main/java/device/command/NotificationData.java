package device.command;

/** One phone notification pushed to the watch: sender (title), text, app index in the watch's icon table, post time in Unix seconds. */
public final class NotificationData {
    public String sender;
    public String content;
    public int kind;
    public long time;

    public NotificationData(String sender, String content, int kind, long time) {
        this.sender = sender;
        this.content = content;
        this.kind = kind;
        this.time = time;
    }

    public String getSender() {
        return sender;
    }

    public String getContent() {
        return content;
    }

    public int getKind() {
        return kind;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "NotificationData(" + "sender=" + sender + ", " + "content=" + content + ", " + "kind=" + kind + ", " + "time=" + time + ")";
    }
}
