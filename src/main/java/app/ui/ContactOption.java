/*
 * Value holder for a contact entry with a display name, an icon resource id and a URL. Equality,
 * hashing and the text form are all built from those three fields.
 */
package app.ui;

public final class ContactOption {
    public final int iconResId;
    public final String name;
    public final String url;

    public ContactOption(String str, int i, String str2) {
        this.name = str;
        this.iconResId = i;
        this.url = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactOption)) {
            return false;
        }
        ContactOption contactOption = (ContactOption) obj;
        return this.name.equals(contactOption.name) && this.iconResId == contactOption.iconResId && this.url.equals(contactOption.url);
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals, combined as (name*31 + iconResId)*31 + url. For example,
        // a name hash of 1 and an icon of 2 give 1023 plus the URL hash, with int overflow
        // wrapping.
        return this.url.hashCode() + (((this.name.hashCode() * 31) + this.iconResId) * 31);
    }

    @Override
    public final String toString() {
        return "ContactOption(name=" + this.name + ", iconResId=" + this.iconResId + ", url=" + this.url + ")";
    }
}
