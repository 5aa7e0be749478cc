package app.grades;

import java.util.ArrayList;

/**
 *  Represents a recycler view item
 */
public final class GradeTypeRecyclerViewItem {

    public final String gradeTypeName;
    public final String gradeTypeWeight;
    public final String gradeTypeAverage;
    public final String gradeTypeAddsToFinal;
    public final ArrayList gradeTypeEvaluations;

    /**
     *  Basic constructor initializes properties with given values.
     *  @param gradeTypeName String to identify a grade type
     *  @param gradeTypeWeight String holding the weight
     *  @param gradeTypeAverage String holding the average
     *  @param gradeTypeAddsToFinal String telling whether the grade type adds to the final value
     *  @param gradeTypeEvaluations Array list containing the underlying evaluations
     */
    public GradeTypeRecyclerViewItem(final String gradeTypeName, final String gradeTypeWeight,
                             final String gradeTypeAverage, final String gradeTypeAddsToFinal,
                             final ArrayList gradeTypeEvaluations) {
        //check for null
        app.util.NullCheckHelpers.checkParameterIsNotNull(gradeTypeWeight, "gradeTypeWeight");
        // gradeTypeName and gradeTypeEvaluations are not checked, so they may be null; hashCode
        // then throws a NullPointerException, while equals and toString still work.
        app.util.NullCheckHelpers.checkParameterIsNotNull(gradeTypeAverage, "gradeTypeAverage");
        app.util.NullCheckHelpers.checkParameterIsNotNull(gradeTypeAddsToFinal, "gradeTypeAddsToFinal");
        //set properties
        this.gradeTypeName = gradeTypeName;
        this.gradeTypeWeight = gradeTypeWeight;
        this.gradeTypeAverage = gradeTypeAverage;
        this.gradeTypeAddsToFinal = gradeTypeAddsToFinal;
        // The evaluation list is stored as given, so later changes to it change this item's
        // equality and hash.
        this.gradeTypeEvaluations = gradeTypeEvaluations;
    }

    /**
     * Returns data class string representation
     */
    @Override
    public final String toString() {
        return "GradeTypeRecyclerViewItem(gradeTypeName=" + gradeTypeName +
                ", gradeTypeWeight=" + gradeTypeWeight +
                ", gradeTypeAverage=" + gradeTypeAverage +
                ", gradeTypeAddsToFinal=" + gradeTypeAddsToFinal +
                ", gradeTypeEvaluations=" + gradeTypeEvaluations +
                ")";
    }

    /**
     * Returns data class hash code value
     */
    @Override
    public final int hashCode() {
        // Hashes the five fields in declaration order with multiplier 31, matching the fields that
        // equals compares.
        int result = gradeTypeName.hashCode();
        result = 31 * result + gradeTypeWeight.hashCode();
        result = 31 * result + gradeTypeAverage.hashCode();
        result = 31 * result + gradeTypeAddsToFinal.hashCode();
        result = 31 * result + gradeTypeEvaluations.hashCode();
        return result;
    }

    /**
     * Returns data class equals value
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GradeTypeRecyclerViewItem)) return false;
        GradeTypeRecyclerViewItem item = (GradeTypeRecyclerViewItem) other;
        if (!app.util.NullCheckHelpers.areEqual(this.gradeTypeName, item.gradeTypeName)) return false;
        if (!app.util.NullCheckHelpers.areEqual(this.gradeTypeWeight, item.gradeTypeWeight)) return false;
        if (!app.util.NullCheckHelpers.areEqual(this.gradeTypeAverage, item.gradeTypeAverage)) return false;
        if (!app.util.NullCheckHelpers.areEqual(this.gradeTypeAddsToFinal, item.gradeTypeAddsToFinal)) return false;
        // Compares the evaluation lists element by element through their own equals.
        if (!app.util.NullCheckHelpers.areEqual(this.gradeTypeEvaluations, item.gradeTypeEvaluations)) return false;
        return true;
    }
}
