package app.grades;

/** 
 *  Represents a recycler view item
 */
public final class EvaluationRecyclerViewItem {

    public final String evaluationTitle;
    public final String evaluationValue;
    public final String evaluationGradeTypePosition;
    
    /** 
     *  Basic constructor initializes properties with given values.
     *  @param evaluationTitle A String to identify the evaluation
     *  @param evaluationValue A String holding the evaluation value
     *  @param evaluationGradeTypePosition A String to identify the parent grade type
     */
    public EvaluationRecyclerViewItem(final String evaluationTitle, 
                             final String evaluationValue, 
                             final String evaluationGradeTypePosition) {
        
        // Null is rejected for all three values, so hashCode and toString never meet a null field
        // and need no null guards of their own.
        app.util.NullCheckHelpers.checkParameterIsNotNull(evaluationTitle, "evaluationTitle");
        app.util.NullCheckHelpers.checkParameterIsNotNull(evaluationValue, "evaluationValue");
        app.util.NullCheckHelpers.checkParameterIsNotNull(evaluationGradeTypePosition, "evaluationGradeTypePosition");
                
        this.evaluationTitle = evaluationTitle;
        this.evaluationValue = evaluationValue;
        this.evaluationGradeTypePosition = evaluationGradeTypePosition;
    }

    /**
     * Returns data class string representation
     */
    @Override
    public final String toString() {
        return "EvaluationRecyclerViewItem(evaluationTitle=" + evaluationTitle +
                ", evaluationValue=" + evaluationValue +
                ", evaluationGradeTypePosition=" + evaluationGradeTypePosition +
                ")";
    }

    /**
     * Returns data class hash code value
     */
    @Override
    public final int hashCode() {
        // Combines the fields in declaration order with multiplier 31; two items with the same
        // three strings always hash alike, as equals requires.
        int result = evaluationTitle.hashCode();
        result = 31 * result + evaluationValue.hashCode();
        result = 31 * result + evaluationGradeTypePosition.hashCode();
        return result;
    }

    /**
     * Returns data class equals value
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // An instanceof test also rejects null, so equals(null) returns false before any field is
        // read.
        if (!(other instanceof EvaluationRecyclerViewItem)) return false;
        EvaluationRecyclerViewItem item = (EvaluationRecyclerViewItem) other;
        // Fields are compared in the order they are declared; the first difference ends the check.
        if (!app.util.NullCheckHelpers.areEqual(this.evaluationTitle, item.evaluationTitle)) return false;
        if (!app.util.NullCheckHelpers.areEqual(this.evaluationValue, item.evaluationValue)) return false;
        if (!app.util.NullCheckHelpers.areEqual(this.evaluationGradeTypePosition, item.evaluationGradeTypePosition)) return false;
        return true;
    }
}
