package device.command;

/** One contact pushed to the watch: name and phone number. */
public final class ContactEntry {
    public String name;
    public String phone;

    public ContactEntry(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public String toString() {
        return "ContactEntry(" + "name=" + name + ", " + "phone=" + phone + ")";
    }
}
