/*
 * Holds one row of the subject list: a color, a subject name and a grade text. equals and hashCode
 * both use all three.
 */
package ui;

import java.util.Objects;

public final class SubjectRecyclerViewItem {
    public final int subjectColor;
    public final String subjectName;
    public final String gradeValue;

    public SubjectRecyclerViewItem(int subjectColor, String subjectName, String gradeValue) {
        super();
        this.subjectName = subjectName;
        this.gradeValue = gradeValue;
        this.subjectColor = subjectColor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof SubjectRecyclerViewItem))
            return false;
        SubjectRecyclerViewItem other = (SubjectRecyclerViewItem) o;
        // Objects.equals lets two null names or grades compare equal.
        return Objects.equals(subjectName, other.subjectName) &&
                Objects.equals(gradeValue, other.gradeValue) &&
                subjectColor == other.subjectColor;
    }

    @Override
    public int hashCode() {
        // subjectName and gradeValue must be non-null here. With name hash n, grade hash g and
        // color c, the result is (n*31+g)*31+c, with int overflow wrapping.
        return ((subjectName.hashCode() * 31) + gradeValue.hashCode()) * 31 + subjectColor;
    }

    @Override
    public String toString() {
        return "SubjectRecyclerViewItem(" +
                "subjectName=" + subjectName +
                ", gradeValue=" + gradeValue +
                ", subjectColor=" + subjectColor +
                ")";
    }
}
