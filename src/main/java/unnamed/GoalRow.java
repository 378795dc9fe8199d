/*
 * Keeps a solver goal as a list of gj0 variables, each carrying a 9-entry strength vector r, plus
 * the constant inherited from Row. pickPivot walks the list and compares vectors from index 8 down
 * to choose a variable; updateFromRow substitutes another row's definition into the goal, adding
 * new variables, accumulating into ones already present and dropping those whose vectors become
 * zero. The flag k on each variable marks membership and is set by addItem and cleared by
 * removeItem, and updateFromRow relies on it to choose between accumulating and replacing. cursor
 * is shared scratch: each loop points cursor.target at the variable at hand before reading it.
 */
package unnamed;

import java.util.Arrays;

public final class GoalRow extends Row {
    public CoreHelper cursor;
    public gj0[] items;
    public gj0[] sortedItems;
    public int size;

    /**
     * Picks a variable that is not skipped by the given flags, comparing the strength
     * vectors from the highest index down. The first pick needs a negative leading entry;
     * later picks need a lower leading entry than the current pick.
     */
    @Override
    public final gj0 pickPivot(boolean[] unrestricted) {
        // Index of the current pick in items; -1 means nothing picked yet.
        int size = -1;
        for (int i = 0; i < this.size; i++) {
            gj0 sv = this.items[i];
            if (unrestricted[sv.l]) {
                continue;
            }
            this.cursor.target = sv;
            boolean chooseBasedOnExistingVariable = false;
            if (size == -1) {
                // The highest nonzero entry decides: positive rejects, negative accepts, all zeros
                // rejects; for r[8]=0, r[7]=-2 the variable is picked.
                for (int j = 8; j >= 0; j--) {
                    float current = ((gj0) this.cursor.target).r[j];
                    if (current > 0.0F) {
                        break;
                    }
                    if (current < 0.0F) {
                        chooseBasedOnExistingVariable = true;
                        break;
                    }
                }
            } else {
                // Compares at the highest index where the two vectors differ; if the pick has
                // r[8]=-1 and this variable r[8]=-3, this one replaces it.
                for (int j = 8; j >= 0; j--) {
                    float current = ((gj0) this.cursor.target).r[j];
                    float candidate = this.items[size].r[j];

                    if (candidate == current) {
                        continue;
                    }
                    chooseBasedOnExistingVariable = current < candidate;
                    break;
                }
            }
            if (chooseBasedOnExistingVariable) {
                size = i;
            }
        }
        // Null when the list is empty, every variable is skipped, or none had a negative leading
        // entry.
        if (size == -1) {
            return null;
        }
        return this.items[size];
    }

    @Override
    public final boolean isEmpty() {
        return this.size == 0;
    }

    @Override
    public final void updateFromRow(SolverSystem system, Row row, boolean removeFromDefinition) {
        // A row without a pivot has no definition to substitute, so the goal is left unchanged.
        if (row.pivot == null) {
            return;
        }

        float[] entering_r = row.pivot.r;
        RowAccessor variables = row.entries;
        int enteringVarSize = variables.count();

        for (int i = 0; i < enteringVarSize; i++) {
            gj0 variable = variables.variableAt(i);
            float value = variables.valueAt(i);
            this.cursor.target = variable;

            // A variable already in the goal gets value times the row's pivot vector added;
            // entries below 0.0001 in magnitude snap to zero, and if all nine end at zero it is
            // removed through the goal held in cursor.secondary.
            if (variable.k) {
                boolean r = true;
                for (int k = 0; k < 9; k++) {
                    CoreHelper coreHelper = this.cursor;
                    ((gj0) coreHelper.target).r[k] += value * entering_r[k];
                    if (Math.abs(((gj0) coreHelper.target).r[k]) < 0.0001F) {
                        ((gj0) this.cursor.target).r[k] = 0.0f;
                    } else {
                        r = false;
                    }
                }
                if (r) {
                    ((GoalRow) this.cursor.secondary).removeItem((gj0) this.cursor.target);
                }
            } else {
                // A new variable's vector is replaced by value times the pivot vector with the
                // same snapping: value 2 and entry 0.00003 give 0.00006, stored as 0.
                for (int k = 0; k < 9; k++) {
                    float var = entering_r[k];
                    float result = 0.0f;
                    if (var == 0.0f) {
                        ((gj0) this.cursor.target).r[k] = result;
                    } else {
                        result = var * value;
                        if (Math.abs(result) < 0.0001F) {
                            result = 0.0f;
                        }
                        ((gj0) this.cursor.target).r[k] = result;
                    }
                }
                addItem(variable);
            }
            // The row's constant is scaled by each entry's value and added, one term per entry.
            this.constant += row.constant * value;
        }
        // The pivot is taken out after substitution, since its contribution now lives in the added
        // terms.
        removeItem(row.pivot);
    }

    public final void addItem(gj0 solverVariable) {
        // Capacity doubles when full, so appending stays amortised constant time.
        if (this.size + 1 > this.items.length) {
            this.items = (gj0[]) Arrays.copyOf(this.items, this.items.length * 2);
            this.sortedItems = (gj0[]) Arrays.copyOf(this.items, this.items.length * 2);
        }
        this.items[this.size] = solverVariable;
        this.size++;
        if (this.size > 1 && this.items[this.size - 1].l > solverVariable.l) {
            for (int i = 0; i < this.size; i++) {
                this.sortedItems[i] = this.items[i];
            }

            Arrays.sort(this.sortedItems, 0, this.size, new ModeComparator((byte) 1));
            for (int i = 0; i < this.size; i++) {
                this.items[i] = this.sortedItems[i];
            }
        }
        // Marks membership so updateFromRow accumulates into this variable instead of overwriting
        // its vector.
        solverVariable.k = true;
        solverVariable.a(this);
    }

    public final void removeItem(gj0 solverVariable) {
        for (int i = 0; i < this.size; i++) {
            if (this.items[i] == solverVariable) {
                // Later entries shift down one place, keeping their order; only the first
                // occurrence is removed, and a variable not in the list is left untouched.
                for (int j = i; j < this.size - 1; j++) {
                    this.items[j] = this.items[j + 1];
                }
                this.size--;

                // Clearing k makes a later updateFromRow treat the variable as new and overwrite
                // its vector.
                solverVariable.k = false;
                return;
            }
        }
    }

    @Override
    public final String toString() {
        // Lists the constant and then each variable as printed through cursor; cursor.target is
        // left on the last item.
        String s = " goal -> (" + this.constant + ") : ";
        for (int i = 0; i < this.size; i++) {
            gj0 var = this.items[i];
            this.cursor.target = var;
            s += this.cursor + " ";
        }
        return s;
    }

    public GoalRow(BidSlipViews cache) {
        super(cache);
    }
}
