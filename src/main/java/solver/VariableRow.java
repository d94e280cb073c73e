/*
 * Stores one SolverRow's nonzero coefficients. List order follows the nextIndices chain from head,
 * not slot order. Each insert and removal updates the variable's usageInRowCount, and, where
 * asked, tells it through addToRow or removeFromRow that the owner row uses it. Slots are handed
 * out in sequence through tail until the arrays fill up; after that, freed slots are reused, and
 * the arrays double when none is free.
 */
package solver;

import app.bridge.ActivityBinding;

import app.tasks.TextFormatter;

import java.util.Arrays;

import text.InputUtils;

/**
 * Coefficients of a row, kept as a linked list over parallel arrays and ordered by variable id.
 */
public final class VariableRow
{
    /**
     * Number of linked entries; every walk stops after this many steps.
     */
    public int size;
    /**
     * Current array length; starts at 8 and doubles when no slot is free.
     */
    public int capacity;
    /**
     * remove writes -1 into a freed slot here, and the free-slot search looks for that mark.
     */
    public int[] variableIds;
    public int[] nextIndices;
    public float[] values;
    /**
     * Slot of the lowest-id entry, or -1 when the list is empty.
     */
    public int head;
    /**
     * Before wrapping, the last slot handed out in sequence; after wrapping, a candidate slot for
     * reuse, which remove points at the slot it freed.
     */
    public int tail;
    /**
     * Set once sequential filling reaches the end of the arrays; growing the arrays clears it.
     */
    public boolean wrapped;
    public final SolverRow owner;
    public final ActivityBinding system;

    public VariableRow(SolverRow owner, ActivityBinding system) {
        size = 0;
        capacity = 8;
        variableIds = new int[8];
        nextIndices = new int[8];
        values = new float[8];
        head = -1;
        tail = -1;
        wrapped = false;
        this.owner = owner;
        this.system = system;
    }

    /**
     * Adds f to the variable's coefficient, inserting an entry when the variable is absent.
     * Amounts within 0.001 of zero are ignored, and a sum that lands within 0.001 of zero unlinks
     * the entry: 0.5 plus -0.4996 gives 0.0004, which counts as zero. Inserts always call
     * addToRow, while notifyVariable only decides whether an unlinked variable is told through
     * removeFromRow.
     */
    public final void add(SolverVariable solverVariable, float f, boolean notifyVariable)
    {
        if (f > -0.001F && f < 0.001F)
        {
            return;
        }

        // For an empty list the entry goes into slot 0 and becomes head.
        if (head == -1)
        {
            head = 0;
            values[head] = f;
            variableIds[head] = solverVariable.id;
            nextIndices[head] = -1;
            solverVariable.usageInRowCount++;
            solverVariable.addToRow(this.owner);
            size++;
            if (!wrapped)
            {
                tail++;
                if (tail >= variableIds.length)
                {
                    wrapped = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }
        int i = head;
        int j = -1;
        // Walks in id order, so j ends on the last slot with a smaller id, which is the new
        // entry's predecessor. Example: with ids 2, 5 and 9, a new id 7 leaves j at the slot of 5.
        for (int k = 0; i != -1 && k < size; ++k) {
            if (variableIds[i] == solverVariable.id) {
                float updated = values[i] + f;
                if (updated > -0.001F && updated < 0.001F) {
                    updated = 0.0F;
                }
                values[i] = updated;

                if (updated == 0.0F) {
                    // Unlinking uses the predecessor j, or moves head when the match is the first
                    // entry.
                    if (i == head) {
                        head = nextIndices[i];
                    } else {
                        nextIndices[j] = nextIndices[i];
                    }

                    if (notifyVariable) {
                        solverVariable.removeFromRow(owner);
                    }

                    if (wrapped) {
                        tail = i;
                    }

                    solverVariable.usageInRowCount--;
                    size--;
                }

                return;
            }

            if (variableIds[i] < solverVariable.id) {
                j = i;
            }

            i = nextIndices[i];
        }

        // Next free slot, or past the end when the arrays must be searched or grown
        int position;
        if (wrapped) {
            position = tail;
            // After wrapping, the tail slot is reused only if remove marked it free; otherwise the
            // code falls through to the search.
            if (variableIds[position] != -1) {
                position = variableIds.length;
            }
        } else {
            position = tail + 1;
        }

        // A free slot can exist only while size is below the array length; the scan takes the
        // first slot marked -1.
        if (position >= variableIds.length && size < variableIds.length) {
            for (i = 0; i < variableIds.length; ++i) {
                if (variableIds[i] == -1) {
                    position = i;
                    break;
                }
            }
        }

        // With no free slot, the arrays double and the entry goes just past the old end. With 8
        // full slots, capacity becomes 16, the entry takes slot 8, tail ends at 8 and wrapped is
        // cleared.
        if (position >= variableIds.length) {
            position = variableIds.length;
            capacity *= 2;
            wrapped = false;
            tail = position - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }

        variableIds[position] = solverVariable.id;
        values[position] = f;
        // Links the entry after its predecessor, or in front of head when every existing id is
        // larger.
        if (j != -1) {
            nextIndices[position] = nextIndices[j];
            nextIndices[j] = position;
        } else {
            nextIndices[position] = head;
            head = position;
        }

        solverVariable.usageInRowCount++;
        solverVariable.addToRow(this.owner);
        size++;
        if (!wrapped) {
            tail++;
        }

        // Once tail passes the last slot, sequential filling stops and later inserts look for
        // freed slots.
        if (tail >= variableIds.length) {
            wrapped = true;
            tail = variableIds.length - 1;
        }

    }

    /**
     * Tells each linked variable through removeFromRow that it left the owner row, then resets the
     * list pointers; array contents stay and are overwritten by later inserts.
     */
    public final void clear()
    {
        int current = head;
        int j = 0;
        while (current != -1 && j < size)
        {
            // Ids index the binding's indexedVariables array; a null entry is skipped.
            SolverVariable variable = ((SolverVariable[]) system.indexedVariables)[variableIds[current]];
            if (variable != null)
            {
                variable.removeFromRow(owner);
            }
	    current = nextIndices[current];
	    j++;
        }
        head = -1;
        tail = -1;
        wrapped = false;
        size = 0;
    }

    /**
     * Linear walk in id order; returns 0 when the variable is absent.
     */
    public final float getValue(SolverVariable variable)
    {
        int i = head;

        int j;

        for (j = 0; i != -1 && j < size; ++j) {

            if (variableIds[i] == variable.id) {
                return values[i];
            }

            i = nextIndices[i];
        }

        return 0.0F;
    }

    public final int size()
    {
        return size;
    }

    /**
     * targetIndex counts positions along the list, not array slots. Each call walks from head, and
     * an index at or past size gives null.
     */
    public final SolverVariable getVariable(int targetIndex)
    {
        int current = head;
        for (int j = 0; current != -1 && j < size; ++j) {

            if(j == targetIndex)
            {
                return ((SolverVariable[]) system.indexedVariables)[variableIds[current]];
            }
        
            current = nextIndices[current];
        }

        return null;
    }

    /**
     * Same list-position walk as getVariable; an index out of range gives 0.
     */
    public final float getValueAt(int targetIndex)
    {
        int current = head;

        int j;

        for (j = 0; current != -1 && j < size; ++j) {

            if (j == targetIndex) {
                return values[current];
            }

            current = nextIndices[current];
        }

        return 0.0F;
    }

    /**
     * Unlike add, this sets the coefficient outright, overwriting any existing value without the
     * 0.001 threshold; a value of exactly zero removes the entry and notifies the variable.
     */
    public final void put(SolverVariable solverVariable, float value)
    {
        if (value == 0.0F)
        {
            remove(solverVariable, true);
            return;
        }

        if (head == -1)
        {
            head = 0;
            values[head] = value;
            variableIds[head] = solverVariable.id;
            nextIndices[head] = -1;
            solverVariable.usageInRowCount++;
            solverVariable.addToRow(owner);
            size++;
            if (!wrapped)
            {
                tail++;
                if (tail >= variableIds.length)
                {
                    wrapped = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }

        int current = head;
        int j = -1;
        for (int k = 0; current != -1 && k < size; ++k) {

            if (variableIds[current] == solverVariable.id) {
                values[current] = value;
                return;
            }

            if (variableIds[current] < solverVariable.id) {
                j = current;
            }

            current = nextIndices[current];
        }

        // Next free slot, or past the end when the arrays must be searched or grown
        int position;
        if (wrapped) {
            position = tail;
            if (variableIds[position] != -1) {
                position = variableIds.length;
            }
        } else {
            position = tail + 1;
        }

        if (position >= variableIds.length && size < variableIds.length) {
            for (current = 0; current < variableIds.length; ++current) {
                if (variableIds[current] == -1) {
                    position = current;
                    break;
                }
            }
        }

        if (position >= variableIds.length) {
            position = variableIds.length;
            capacity *= 2;
            wrapped = false;
            tail = position - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }

        variableIds[position] = solverVariable.id;
        values[position] = value;
        if (j != -1) {
            nextIndices[position] = nextIndices[j];
            nextIndices[j] = position;
        } else {
            nextIndices[position] = head;
            head = position;
        }

        solverVariable.usageInRowCount++;
        solverVariable.addToRow(owner);
        size++;
        if (!wrapped) {
            tail++;
        }

        // Filling every slot also marks the arrays as wrapped, so the next insert looks for a
        // freed slot first.
        if (size >= variableIds.length) {
            wrapped = true;
        }

        if (tail >= variableIds.length) {
            wrapped = true;
            tail = variableIds.length - 1;
        }

    }

    /**
     * Unlinks the variable and returns its coefficient, or 0 when it is not in the list. The slot
     * is marked -1 for reuse, and when the arrays have wrapped, tail points at it so the next
     * insert takes it directly. flag decides whether the variable is told through removeFromRow.
     */
    public final float remove(SolverVariable solverVariable, boolean flag)
    {
        int current = head;
        if (current != -1)
        {
            int previous = -1;
            for (int j = 0; current != -1 && j < size; ++j)
            {
                int next;
                if (variableIds[current] == solverVariable.id)
                {
                    if (current == head)
                    {
                        head = nextIndices[current];
                    } else
                    {
                        nextIndices[previous] = nextIndices[current];
                    }
                    if (flag)
                    {
                        solverVariable.removeFromRow(owner);
                    }
                    solverVariable.usageInRowCount--;
                    size--;
                    variableIds[current] = -1;
                    if (wrapped)
                    {
                        tail = current;
                    }
                    return values[current];
                }
                next = nextIndices[current];
                previous = current;
                current = next;
            }

        }
        return 0.0F;
    }

    /**
     * Lists the entries in id order, each as an arrow, the coefficient, a colon and the variable.
     */
    public final String toString()
    {
        int i = head;

        int j;

        String s;
        for (s = "", j = 0; i != -1 && j < size; ++j) {
            s = TextFormatter.concat(s, " -> ");
            s = InputUtils.newBuilder(s).append(values[i]).append(" : ").toString();
            s = InputUtils.newBuilder(s).append(((SolverVariable[]) system.indexedVariables)[variableIds[i]]).toString();
            i = nextIndices[i];
        }

        return s;
    }
}
