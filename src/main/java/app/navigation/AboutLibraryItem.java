package app.navigation;

import app.util.NullCheckHelpers;

/**
 * License text is not a field, because every item uses the same Apache 2.0 license.
 */
public final class AboutLibraryItem {
    public final String copyrightName;
    public final String url;
    public final String libraryName;

    @Override
    public final int hashCode() {
        int result = this.libraryName.hashCode() * 31;
        result = (result + this.copyrightName.hashCode()) * 31;
        // A constant stands in for the fixed license field, keeping the hash consistent with
        // equals.
        result = (result + 1836817859) * 31;
        return result + this.url.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof AboutLibraryItem) {
                AboutLibraryItem item = (AboutLibraryItem) other;
                if (NullCheckHelpers.areEqual(this.libraryName, item.libraryName) && NullCheckHelpers.areEqual(this.copyrightName, item.copyrightName) && "Apache 2.0 License".equals("Apache 2.0 License") && NullCheckHelpers.areEqual(this.url, item.url)) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final String toString() {
        return "AboutRecyclerViewItem(libraryName=" + this.libraryName + ", copyrightName=" + this.copyrightName + ", licenseName=Apache 2.0 License, url=" + this.url + ")";
    }

    public AboutLibraryItem(String libraryName, String copyrightName, String url) {
        this.libraryName = libraryName;
        this.copyrightName = copyrightName;
        this.url = url;
    }
}
