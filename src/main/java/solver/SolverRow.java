/*
 * Holds one linear row of the solver: an optional subject variable, a constant, and coefficients
 * kept in a VariableRow. The createRow methods fill coefficients for inequality rows, and
 * pickPivot and getPivotCandidate choose a variable to solve for. pivot then makes that variable
 * the subject and rescales the row, while removeVariable and substituteRow fold known values or
 * other rows into this one. Every coefficient change goes through the VariableRow, which tells
 * each variable through addToRow and removeFromRow. When a final-value removal or a substitution
 * leaves no coefficients, the row sets empty and raises hasSimpleDefinition on the LinearSystem.
 */
package solver;

import androidx.constraintlayout.core.SolverVariable$Type;

import app.bridge.ActivityBinding;

import app.tasks.TextFormatter;

import java.util.ArrayList;

import text.InputUtils;

public class SolverRow
{
    /**
     * Variable this row is solved for, or null until pivot is called; pivot puts any previous
     * subject back among the coefficients.
     */
    public SolverVariable subject;
    /**
     * Constant term: the createRow methods set it to the offset's magnitude, pivot divides it, and
     * substitution and final-value removal add to it.
     */
    public float constant;
    public final VariableRow row;
    public final ArrayList variables;
    /**
     * Set when removeVariable or substituteRow leaves no coefficients; isEmpty does not read it.
     */
    public boolean empty;

    public SolverRow(ActivityBinding activityBinding) {
        subject = null;
        constant = 0.0F;
        variables = new ArrayList();
        empty = false;
        // The VariableRow keeps the binding and uses its indexedVariables array to turn stored ids
        // back into variables.
        row = new VariableRow(this, activityBinding);
    }

    /**
     * Adds two error variables made from the same strength argument, with opposite coefficients +1
     * and -1.
     */
    public final void addError(LinearSystem linearSystem, int i)
    {
        SolverVariable solverVariable = linearSystem.createErrorVariable(i);
        row.put(solverVariable, 1.0F);
        solverVariable = linearSystem.createErrorVariable(i);
        row.put(solverVariable, -1.0F);
    }

    /**
     * Stores the offset's magnitude in the constant and picks coefficient signs from the offset's
     * sign; a zero offset leaves the constant as it is and uses the positive-offset signs.
     * Example: offset -5 gives constant 5 with +1 on the first variable and -1 on the other two,
     * and offset 3 gives constant 3 with -1, +1, +1.
     */
    public final void createRowGreaterThan(SolverVariable solverVariable, SolverVariable solverVariable1, SolverVariable solverVariable2, int i)
    {
        boolean flag = false;
        int j = i;
        if (i != 0)
        {
            if (i < 0)
            {
                j = i * -1;
                flag = true;
            } else
            {
                flag = false;
                j = i;
            }
            constant = j;
        }
        if (!flag)
        {
            row.put(solverVariable, -1.0F);
            row.put(solverVariable1, 1.0F);
            row.put(solverVariable2, 1.0F);
            return;
        } else
        {
            row.put(solverVariable, 1.0F);
            row.put(solverVariable1, -1.0F);
            row.put(solverVariable2, -1.0F);
            return;
        }
    }

    /**
     * Handles signs like createRowGreaterThan, but here the third variable takes the same sign as
     * the first: offset 4 gives constant 4 with -1, +1, -1, and offset -4 gives constant 4 with
     * +1, -1, +1.
     */
    public final void createRowLowerThan(SolverVariable solverVariable, SolverVariable solverVariable1, SolverVariable solverVariable2, int i)
    {
        boolean flag = false;
        int j = i;
        if (i != 0)
        {
            if (i < 0)
            {
                j = i * -1;
                flag = true;
            } else
            {
                flag = false;
                j = i;
            }
            constant = j;
        }
        if (!flag)
        {
            row.put(solverVariable, -1.0F);
            row.put(solverVariable1, 1.0F);
            row.put(solverVariable2, -1.0F);
            return;
        } else
        {
            row.put(solverVariable, 1.0F);
            row.put(solverVariable1, -1.0F);
            row.put(solverVariable2, 1.0F);
            return;
        }
    }

    /**
     * Same search as getPivotCandidate, skipping only the ids flagged in excluded.
     */
    public SolverVariable pickPivot(boolean[] excluded)
    {
        return getPivotCandidate(excluded, null);
    }

    public boolean isEmpty()
    {
        // A row counts as empty only with no subject, a zero constant and no coefficients; the
        // empty field plays no part.
        return subject == null && constant == 0.0F && row.size() == 0;
    }

    /**
     * Returns the SLACK or ERROR variable with the most negative coefficient, skipping ids flagged
     * in excluded and the given variable; returns null when none qualify. Example: coefficients -2
     * on a slack, -5 on an error and -1 on a slack pick the error variable. Positive coefficients
     * are never chosen.
     */
    public final SolverVariable getPivotCandidate(boolean[] excluded, SolverVariable solverVariable)
    {
        int i = row.size();
        float f = 0.0F;
        SolverVariable solverVariable1 = null;
        for (int j = 0; j < i; ++j)
        {
            float f1 = row.getValueAt(j);
            if (f1 >= 0.0F)
            {
                continue;
            }
            SolverVariable solverVariable2 = row.getVariable(j);
            if (excluded != null && excluded[solverVariable2.id] || solverVariable2 == solverVariable)
            {
                continue;
            }
            SolverVariable$Type type = solverVariable2.type;
            if ((type == SolverVariable$Type.SLACK || type == SolverVariable$Type.ERROR) && f1 < f)
            {
                f = f1;
                solverVariable1 = solverVariable2;
            }
        }

        return solverVariable1;
    }

    public final void pivot(SolverVariable solverVariable)
    {
        // A previous subject goes back among the coefficients with -1 and loses its definition id
        // before the new subject is taken.
        if (subject != null)
        {
            float f4 = -1.0F;
            row.put(subject, f4);
            subject.definitionId = -1;
            subject = null;
        }

        // f is the negated coefficient the variable had; remove unlinks it, so it no longer
        // appears among the coefficients.
        float f = row.remove(solverVariable, true) * -1.0F;
        subject = solverVariable;
        // When f is exactly 1 the row is already scaled, so nothing is divided.
        if (f == 1.0F)
        {
            return;
        }
        // Otherwise the constant and every remaining coefficient are divided by f. For a
        // coefficient of -2, f is 2, so constant 6 becomes 3 and a coefficient of 4 becomes 2.
        constant /= f;
        VariableRow variableRow = row;
        int current = variableRow.head;

        // Walks the list from head for at most size steps, so freed slots are left alone.
        for (int j = 0; current != -1 && j < variableRow.size; current = variableRow.nextIndices[current], j++) {
            variableRow.values[current] = variableRow.values[current] / f;
        }

    }

    public final void removeVariable(LinearSystem linearSystem, SolverVariable solverVariable, boolean flag)
    {
        // Only variables with a final value are folded in; for any other variable the row is
        // unchanged.
        if (solverVariable.isFinalValue)
        {
            float f = row.getValue(solverVariable);
            // Example: coefficient 2 and computedValue 3 add 6 to the constant.
            constant += solverVariable.computedValue * f;
            row.remove(solverVariable, flag);
            if (flag)
            {
                solverVariable.removeFromRow(this);
            }
            if (row.size() == 0)
            {
                empty = true;
                linearSystem.hasSimpleDefinition = true;
            }
        }
    }

    /**
     * Replaces the other row's subject in this row with that row's expression, scaling its
     * coefficients and constant by this row's coefficient on the subject. Example: 3 on x here and
     * x = 2 + 1·y there adds 3 on y here and 6 to the constant.
     */
    public void substituteRow(LinearSystem linearSystem, SolverRow solverRow, boolean flag)
    {
        float f = row.getValue(solverRow.subject);
        row.remove(solverRow.subject, flag);
        VariableRow otherRow = solverRow.row;
        int count = otherRow.size();
        for (int j = 0; j < count; j++)
        {
            SolverVariable solverVariable = otherRow.getVariable(j);
            // add merges each term with any existing coefficient and drops sums within 0.001 of
            // zero, so cancelling terms disappear.
            row.add(solverVariable, otherRow.getValue(solverVariable) * f, flag);
        }
        constant += f * solverRow.constant;
        if (flag)
        {
            solverRow.subject.removeFromRow(this);
        }
        // Here only a row that already has a subject is marked empty.
        if (subject != null && row.size() == 0)
        {
            empty = true;
            linearSystem.hasSimpleDefinition = true;
        }
    }

    public String toString()
    {
        String s;
        int i;
        boolean flag;
        // The text starts with the subject, or 0 when there is none.
        s = TextFormatter.concat(subject == null ? "0" : "" + subject, " = ");
        if (constant != 0.0F)
        {
            s = InputUtils.newBuilder(s).append(constant).toString();
            flag = true;
        } else
        {
            flag = false;
        }
        i = row.size();
        for (int j = 0; j < i; j++)
        {
            SolverVariable solverVariable = row.getVariable(j);
            if (solverVariable == null)
            {
                continue;
            }
            float f = row.getValueAt(j);
            if (f == 0.0F)
            {
                continue;
            }
            String s1 = solverVariable.toString();
            // The first term written gets no plus sign, and a negative one gets a leading minus
            // followed by its magnitude; later terms get a spaced plus or minus.
            if (!flag)
            {
                if (f < 0.0F)
                {
                    s = TextFormatter.concat(s, "- ");
                    f *= -1.0F;
                }
            } else
            if (f > 0.0F)
            {
                s = TextFormatter.concat(s, " + ");
            } else
            {
                s = TextFormatter.concat(s, " - ");
                f *= -1.0F;
            }
            // A coefficient of exactly 1 is written as the name alone; any other value is joined
            // by plain concatenation, so 2 prints as 2.0 followed by a space and the name.
            if (f == 1.0F)
            {
                s = TextFormatter.concat(s, s1);
            } else
            {
                s = s + f + " " + s1;
            }
            flag = true;
        }

        // When neither a constant nor any term was written, 0.0 is appended so the right side is
        // never blank.
        return !flag ? TextFormatter.concat(s, "0.0") : s;
    }
}
