/*
 * Describes eight digit and panna bet kinds, chosen by the kind byte given to the constructor.
 * Each method switches on that byte. The labels and the field specs are fixed when the object is
 * built. normalizeValue filters each edit before it is stored. defaultValues seeds every field
 * name that evaluate reads. evaluate turns the current values into either a problem snapshot or a
 * list of bids tagged with typeId. The motor and two digit panel kinds produce ResourceKey items
 * that pair a panna with its type. The other kinds produce plain strings.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The digit- and panna-based bet types. Each kind has its own fields, input
 * normalisation, default values and evaluation:
 *
 *  <ol start="0">
 *    <li>Choice panna: panna types plus left / middle / right digits.</li>
 *    <li>Digit-based jodi: a left or a right digit.</li>
 *    <li>Double panna motor: doubled pannas from 4 or 5 digits.</li>
 *    <li>Group jodi: a jodi with its cut partners, both orders.</li>
 *    <li>Odd / even digits.</li>
 *    <li>SP / DP / TP: pannas of the ticked types by digit sum.</li>
 *    <li>Single panna motor: single pannas from 4 or 5 digits.</li>
 *    <li>Two digit panel: pannas containing both digits.</li>
 *  </ol>
 */
public final class PanelBet extends BetType {

    /**
     * In each label set, the first entry goes to the superclass as the id and the second as the
     * item label. Any further entries (sp, dp, tp, present only for the SP/DP/TP and choice sets)
     * are passed on as a separate array.
     */
    private static final String[] LABELS_JODI       = { "digit_based_jodi",  "Jodi" };
    private static final String[] LABELS_DP_MOTOR   = { "dp_motor",          "Double Panna" };
    private static final String[] LABELS_GROUP_JODI = { "group_jodi",        "Jodi" };
    private static final String[] LABELS_ODD_EVEN   = { "odd_even",          "Digit" };
    private static final String[] LABELS_SP_DP_TP   = { "sp_dp_tp",          "Panna", "sp", "dp", "tp" };
    private static final String[] LABELS_CHOICE     = { "choice_panna",      "Panna", "sp", "dp", "tp" };
    private static final String[] LABELS_SP_MOTOR   = { "sp_motor",          "Single Panna" };
    private static final String[] LABELS_PANEL_22   = { "two_digit_panel",   "Panna" };

    /**
     * Values 1 to 7 select the kinds handled in labelsFor. Any other value gets the choice panna
     * labels and fields.
     */
    public final byte kind;
    /**
     * Built once in the constructor and returned unchanged by fieldsFor(BetValues), whatever the
     * current values are.
     */
    public final List<FormFieldSpec> fields;

    public PanelBet(byte kind) {
        // The labels must be looked up in a static helper, because the call to super has to be the
        // first statement of a constructor.
        this(kind, labelsFor(kind));
    }

    private PanelBet(byte kind, String[] labels) {
        // For two-entry label sets, copyOfRange starting at 2 yields an empty array.
        super(labels[0], labels[1], Arrays.copyOfRange(labels, 2, labels.length));
        this.kind = kind;
        this.fields = BetType.toFieldList(fieldsFor(kind));
    }

    private static String[] labelsFor(byte kind) {
        switch (kind) {
            case 1:                            return LABELS_JODI;
            case 2:                            return LABELS_DP_MOTOR;
            case 3:                            return LABELS_GROUP_JODI;
            case 4:                            return LABELS_ODD_EVEN;
            case 5:                            return LABELS_SP_DP_TP;
            case 6:                            return LABELS_SP_MOTOR;
            case 7:                            return LABELS_PANEL_22;
            default:                           return LABELS_CHOICE;
        }
    }

    /**
     * A fresh array of specs is built on each call, so each PanelBet owns its own field objects.
     */
    private static FormFieldSpec[] fieldsFor(byte kind) {
        switch (kind) {
            case 6:
                return new FormFieldSpec[] { FormFieldSpec.create("digits", "SP motor digits", "e.g. 2468",
                        5,
                        "Enter 4 or 5 different digits, in any order. Every single panna made from them is added.",
                        GameTypes.emptyList, false, false) };
            case 2:
                return new FormFieldSpec[] { FormFieldSpec.create("digits", "DP motor digits", "e.g. 2468",
                        5,
                        "Enter 4 or 5 different digits, in any order. The doubled digits are added for you.",
                        GameTypes.emptyList, false, false) };
            case 1:
                return new FormFieldSpec[] {
                        FormFieldSpec.create("left", "Left digit", "0-9", 1, null, GameTypes.emptyList, true, false),
                        FormFieldSpec.create("right", "Right digit", "0-9", 1, null, GameTypes.emptyList, true, false) };
            case 7:
                return new FormFieldSpec[] { FormFieldSpec.create("digits", "Two digit", "Enter 2 digits",
                        2,
                        "Adds the 10 pannas that contain both digits. Either order works (12 and 21 are the same).",
                        GameTypes.emptyList, false, false) };
            case 4:
                // The parity field offers exactly two choices, odd and even. Its default value ""
                // matches neither.
                return new FormFieldSpec[] { new FormFieldSpec(
                        2, "parity", "Bid on", null, 0, null,
                        Collections.unmodifiableList(java.util.Arrays.asList(
                                new BetChoice("odd",  "Odd digits",  "1 3 5 7 9"),
                                new BetChoice("even", "Even digits", "0 2 4 6 8"))),
                        Collections.<BetChoice>emptyList(), Collections.<BetChoice>emptyList(),
                        false, false) };
            case 3:
                return new FormFieldSpec[] { FormFieldSpec.create("jodi", "Jodi digit", "Enter 2 digits",
                        2,
                        "Adds the whole group of the jodi you enter (both digits and their cut partners, both orders).",
                        GameTypes.emptyList, false, false) };
            case 5:
                // For SP/DP/TP, the single digit field comes before the panna type checkboxes,
                // which use GameTypes.units.
                return new FormFieldSpec[] {
                        FormFieldSpec.create("digit", "Digit", "Enter single digit (0-9)", 1,
                                "Adds every panna of the ticked types whose digits add up to this digit (last digit of the sum).",
                                GameTypes.emptyList, false, false),
                        new FormFieldSpec(
                                3, null, "Panna types",
                                null, 0, null,
                                Collections.<BetChoice>emptyList(), GameTypes.units, Collections.<BetChoice>emptyList(),
                                false, false) };
            default: {
                // Panna type checkboxes come first, then the three position digits.
                FormFieldSpec panna = new FormFieldSpec(
                        3, null, "Panna types",
                        null, 0, null,
                        Collections.<BetChoice>emptyList(), GameTypes.units, Collections.<BetChoice>emptyList(),
                        false, false);
                return new FormFieldSpec[] {
                        panna,
                        FormFieldSpec.create("left",   "Left",   "0-9", 1, null, GameTypes.emptyList, false, true),
                        FormFieldSpec.create("middle", "Middle", "0-9", 1, null, GameTypes.emptyList, false, true),
                        FormFieldSpec.create("right",  "Right",  "0-9", 1, null, GameTypes.emptyList, false, true) };
            }
        }
    }

    /**
     * Filters one edited field according to the kind. Choice panna, parity and SP/DP/TP store any
     * field other than the filtered ones unchanged.
     */
    @Override
    public BetValues normalizeValue(BetValues values, String fieldName, Object newValue) {
        switch (kind) {
            case 0: // choice panna: each position digit keeps a single digit
                if ("left".equals(fieldName) || "middle".equals(fieldName) || "right".equals(fieldName)) {
                    return values.put(BetType.fixedDigits(1, newValue), fieldName);
                }
                return values.put(newValue, fieldName);
            // Typing into one side clears the other, but a value that filters to nothing keeps it.
            // For example, with left "3", typing 7 into right gives right "7" and left "". Only
            // the left and right keys are kept.
            case 1: { // digit-based jodi: only 1 digit, clears the opposite side
                String filtered = BetType.fixedDigits(1, newValue);
                if ("left".equals(fieldName)) {
                    return BetValues.of("left", filtered, "right",
                            filtered.length() == 0 ? values.getString("right") : "");
                }
                return BetValues.of("right", filtered, "left",
                        filtered.length() == 0 ? values.getString("left") : "");
            }
            case 4: // parity radio: single selected value
                return values.put(newValue, fieldName);
            case 2:
            // Every digit the user types is kept here; the 4-digit minimum is enforced only by
            // evaluate.
            case 6: { // motor: strip non-digits
                String raw = newValue == null ? "" : newValue.toString();
                return values.put(AllBracketList.digitsOnly(raw), fieldName);
            }

            case 3:   // group jodi: only 2 digits accepted
                return values.put(BetType.fixedDigits(2, newValue), fieldName);
            case 5:   // SP/DP/TP: the digit field keeps a single digit
                if ("digit".equals(fieldName)) {
                    return values.put(BetType.fixedDigits(1, newValue), "digit");
                }
                return values.put(newValue, fieldName);
            default:  // two digit panel: only 2 digits
                return values.put(BetType.fixedDigits(2, newValue), fieldName);
        }
    }

    /**
     * The field list does not depend on the entered values for any kind; every branch returns the
     * same list.
     */
    @Override
    public List<FormFieldSpec> fieldsFor(BetValues values) {
        switch (kind) {
            case 0: return fields;
            case 1: return fields;
            case 2: return fields;
            case 3: return fields;
            case 4: return fields;
            case 5: return fields;
            case 6: return fields;
            default: return fields;
        }
    }

    /**
     * Every key read by evaluate for the kind is seeded, with "" for text and false for panna type
     * flags. This ensures getString finds an empty value, not a missing one.
     */
    @Override
    public BetValues defaultValues() {
        switch (kind) {
            case 0: // choice: no panna type selected, empty digits
                return BetValues.of(
                        "sp", false, "dp", false, "tp", false,
                        "left", "", "middle", "", "right", "");
            case 1: // digit-based jodi: empty left and right digits
                return BetValues.of("left", "", "right", "");
            case 2: // DP motor: empty
                return BetValues.of("digits", "");
            case 3:  // group jodi: empty
                return BetValues.of("jodi", "");
            case 4:    // parity: no option selected (evaluate reports an error)
                return BetValues.of("parity", "");
            case 5: // SP/DP/TP: empty digit, no panna type selected
                return BetValues.of(
                        "digit", "", "sp", false, "dp", false, "tp", false);
            case 6: // single panna motor: empty
                return BetValues.of("digits", "");
            default:   // two digit panel: empty
                return BetValues.of("digits", "");
        }
    }

    /**
     * Validation failures return withProblem with the kind's typeId, and the first failing check
     * wins. Successful cases return withItems, even when the list is empty.
     */
    @Override
    public ConfigSnapshot evaluate(BetValues fields) {
        String tid = typeId;
        switch (kind) {
            case 0: { // choice panna: panna types plus position digits
                boolean sp = fields.isSelected("sp");
                boolean dp = fields.isSelected("dp");
                boolean tp = fields.isSelected("tp");
                // The panna type check runs before the digit check, so with nothing ticked and
                // nothing typed, only the type message is shown.
                if (!sp && !dp && !tp) {
                    return ConfigSnapshot.withProblem("Select at least one panna type", tid);
                }

                // At least one digit must be given.
                String dL = fields.getString("left");
                String dM = fields.getString("middle");
                String dR = fields.getString("right");

                ConfigSnapshot choiceEmpty;
                List<String> digitMatch = null;
                if (dL.isEmpty() && dM.isEmpty() && dR.isEmpty()) {
                    choiceEmpty = ConfigSnapshot.withProblem("Enter at least one digit", tid);
                } else {
                    ArrayList<String> posMatch = new ArrayList<String>();
                    // Matches are appended in the order sp, dp, tp, using DigitSets.pairTriples,
                    // mixedTriples and tripleTriples as the respective sources.
                    if (sp) AllBracketList.addPannaMatches(posMatch, DigitSets.pairTriples, dL, dM, dR);
                    if (dp) AllBracketList.addPannaMatches(posMatch, DigitSets.mixedTriples, dL, dM, dR);
                    if (tp) AllBracketList.addPannaMatches(posMatch, DigitSets.tripleTriples, dL, dM, dR);
                    digitMatch = Collections.unmodifiableList(posMatch);

                    // An empty match list still yields a snapshot carrying that list. It has a
                    // short message, a longer hint about position order, and true as its last
                    // argument.
                    choiceEmpty = digitMatch.isEmpty()
                            ? new ConfigSnapshot(digitMatch, "No panna matches these positions",
                            "Digits are positions in the sorted panna, where 0 counts as the highest digit (write 120, not 102). Nothing matches this combination.",
                            tid, true)
                            : null;
                }
                if (choiceEmpty != null) return choiceEmpty;
                return ConfigSnapshot.withItems(digitMatch, tid);
            }
            case 1: { // digit-based jodi: left digit first, else right digit
                String left = fields.getString("left");
                // The left digit takes priority. After normalizeValue at most one side is
                // non-empty, so the right digit is used only when left is blank.
                if (!left.isEmpty()) {
                    return ConfigSnapshot.withItems(AllBracketList.matchPositions("left",
                            left), tid);
                }
                String right = fields.getString("right");
                if (!right.isEmpty()) {
                    return ConfigSnapshot.withItems(AllBracketList.matchPositions("right",
                            right), tid);
                }
                return ConfigSnapshot.withProblem("Enter a left or right digit", tid);
            }
            case 4: { // odd/even: bid every odd or every even digit
                // With the default "", this check fails and the problem message is returned.
                if (!fields.isSelected("parity")) {
                    return ConfigSnapshot.withProblem("Select Odd or Even", tid);
                }
                String parity = fields.getString("parity");
                // A selected value other than "odd" or "even" gives an empty list, not a problem.
                List<String> result = "odd".equals(parity) ? AllBracketList.ODD_LIST
                        : "even".equals(parity) ? AllBracketList.EVEN_LIST
                        : Collections.<String>emptyList();
                return ConfigSnapshot.withItems(result, tid);
            }

            case 2: { // DP motor: doubled pannas from 4-5 digits
                String digits = AllBracketList.digitsOnly(fields.getString("digits"));
                // Fewer than four digits after stripping is rejected. No upper limit is checked
                // here.
                if (digits.length() < 4) {
                    return ConfigSnapshot.withProblem("Enter 4 or 5 different digits", tid);
                }
                digits = DigitSets.sortDigits(AllBracketList.digitsOnly(digits));
                List<ResourceKey> dpResult = new ArrayList<ResourceKey>();
                // Over the sorted digits, only index triples with i ≤ j ≤ k are visited. The
                // repeat check keeps those with equal first-two or last-two digits, and the
                // distinct-count check then drops triples like 222. With four different digits
                // 2468, this gives 224, 226, 228, 244, 266, 288, 446, 448, 466, 488, 668 and 688:
                // 12 pannas.
                for (int i = 0; i < digits.length(); i++) {
                    for (int j = i; j < digits.length(); j++) {
                        for (int k = j; k < digits.length(); k++) {
                            int di = DigitSets.digitValue(digits.charAt(i));
                            int dj = DigitSets.digitValue(digits.charAt(j));
                            int dk = DigitSets.digitValue(digits.charAt(k));
                            if (di > dj || dj > dk) continue; // keep ascending order only
                            if (di != dj && dj != dk) continue; // a digit must repeat
                            char[] trip = new char[] { digits.charAt(i), digits.charAt(j), digits.charAt(k) };
                            String panna = new String(trip);
                            if (!DigitSets.isNonDecreasingTriple(panna)) continue;
                            if (DigitSets.countDistinctChars(panna) != 2) continue;
                            // Each bid is a ResourceKey pairing the panna's type with the panna
                            // string.
                            dpResult.add(ResourceKey.of(
                                    DigitSets.pannaType(panna), panna));
                        }
                    }
                }
                return ConfigSnapshot.withItems(Collections.unmodifiableList(dpResult), tid);
            }

            case 3: { // group jodi: both digits with their cut partners, both orders
                String jodi = fields.getString("jodi");
                // Length is checked before content, so "1a" passes here but fails the numeric
                // check below and returns an empty list.
                if (jodi.length() != 2) {
                    return ConfigSnapshot.withProblem("Enter exactly 2 digits", tid);
                }
                List<String> jodis;
                List<String> result = Collections.<String>emptyList();
                if (DigitSets.isNumericOfLength(2, jodi)) {
                    if (jodi.length() >= 2 && DigitSets.isDigitChar(jodi.charAt(0))
                            && DigitSets.isDigitChar(jodi.charAt(1))) {
                        // Each digit and its cut partner ((digit + 5) % 10).
                        int d1 = jodi.charAt(0) - '0';
                        // '+' is five code points below '0', so subtracting it gives digit + 5.
                        // For '7' that is 12 % 10 = 2, the cut partner of 7.
                        int altD0 = (jodi.charAt(0) - '+') % 10;
                        int d2 = jodi.charAt(1) - '0';
                        int altD1 = (jodi.charAt(1) - '+') % 10;
                        int[] firsts = { d1, altD0 };
                        int[] seconds = { d2, altD1 };
                        // A 100-slot flag table removes duplicates and yields the jodis in
                        // ascending order. For "12", the firsts {1,6} and seconds {2,7} mark 12,
                        // 17, 62, 67 and their reverses, giving 12, 17, 21, 26, 62, 67, 71, 76.
                        // For "55" only 00, 05, 50 and 55 are marked.
                        boolean[] set = new boolean[100];
                        for (int x : firsts) {
                            for (int y : seconds) {
                                set[x * 10 + y] = true;
                                set[y * 10 + x] = true;
                            }
                        }
                        ArrayList<String> collected = new ArrayList<String>(8);
                        for (int i = 0; i < 100; i++) {
                            if (set[i]) collected.add((String) DigitSets.twoDigitStrings.get(i));
                        }
                        jodis = Collections.unmodifiableList(collected);
                    } else {
                        jodis = Collections.<String>emptyList();
                    }
                    // The collected jodis are then passed through AllBracketList.withCutPartners
                    // to form the final list.
                    result = AllBracketList.withCutPartners(jodis);
                }
                return ConfigSnapshot.withItems(result, tid);
            }

            case 5: { // SP/DP/TP: pannas of the ticked types for the entered digit sum
                // Here the digit is checked before the panna types, the reverse of the choice
                // panna order.
                if (fields.getString("digit").isEmpty()) {
                    return ConfigSnapshot.withProblem("Enter a digit (0-9)", tid);
                }
                boolean sp = fields.isSelected("sp");
                boolean dp = fields.isSelected("dp");
                boolean tp = fields.isSelected("tp");
                if (!sp && !dp && !tp) {
                    return ConfigSnapshot.withProblem("Select at least one panna type", tid);
                }
                String digit = fields.getString("digit");
                List<String> result = Collections.<String>emptyList();
                if (DigitSets.isSingleDigit(digit)) {
                    // The digit is used as an index into the per-digit panna lists stored under
                    // "SP", "DP" and "TP" in BET_PATTERNS. Ticked types are appended in that
                    // order.
                    int sum = digit.charAt(0) - '0';
                    ArrayList<String> collected = new ArrayList<String>(22);
                    if (sp) AllBracketList.addAllPannas(collected,
                            (List<String>) ((List<?>) BetPatterns.BET_PATTERNS.get("SP")).get(sum));
                    if (dp) AllBracketList.addAllPannas(collected,
                            (List<String>) ((List<?>) BetPatterns.BET_PATTERNS.get("DP")).get(sum));
                    if (tp) AllBracketList.addAllPannas(collected,
                            (List<String>) ((List<?>) BetPatterns.BET_PATTERNS.get("TP")).get(sum));
                    result = Collections.unmodifiableList(collected);
                }
                return ConfigSnapshot.withItems(result, tid);
            }

            case 6: { // single panna motor: single pannas from 4-5 digits
                String digits = AllBracketList.digitsOnly(fields.getString("digits"));
                if (digits.length() < 4) {
                    return ConfigSnapshot.withProblem("Enter 4 or 5 different digits", tid);
                }
                digits = DigitSets.sortDigits(AllBracketList.digitsOnly(digits));
                List<ResourceKey> spMotor = new ArrayList<ResourceKey>();
                // Strictly increasing indices pick three different positions of the sorted digits.
                // For 2468 this gives 246, 248, 268 and 468; five different digits give 10 pannas.
                for (int i = 0; i < digits.length(); i++) {
                    for (int j = i + 1; j < digits.length(); j++) {
                        for (int k = j + 1; k < digits.length(); k++) {
                            char[] trip = new char[] {
                                    digits.charAt(i), digits.charAt(j), digits.charAt(k) };
                            String panna = new String(trip);
                            if (!DigitSets.isNonDecreasingTriple(panna)) continue;
                            // A triple with a repeated digit, which is possible only if the input
                            // repeats a digit, is skipped.
                            if (DigitSets.countDistinctChars(panna) != 3) continue;
                            spMotor.add(ResourceKey.of(
                                    DigitSets.pannaType(panna), panna));
                        }
                    }
                }
                return ConfigSnapshot.withItems(Collections.unmodifiableList(spMotor), tid);
            }

            default: { // two digit panel: pannas that contain both digits
                String digits = fields.getString("digits");
                // Exactly two characters are required; non-digit characters pass this check but
                // give an empty list below.
                if (digits.length() != 2) {
                    return ConfigSnapshot.withProblem("Enter exactly 2 digits", tid);
                }
                String d1 = digits.substring(0, 1);
                String d2 = digits.substring(1, 2);
                List<ResourceKey> result = Collections.<ResourceKey>emptyList();
                if (DigitSets.isSingleDigit(d1) && DigitSets.isSingleDigit(d2)) {
                    char c1 = d1.charAt(0);
                    char c2 = d2.charAt(0);
                    ArrayList<ResourceKey> collected = new ArrayList<ResourceKey>(10);
                    // Every panna in DigitSets.allTriples is tested, and matches are kept in that
                    // list's order. Swapping the two digits gives the same result.
                    List<String> triples = DigitSets.allTriples;
                    int tn = triples.size();
                    for (int i = 0; i < tn; i++) {
                        String p = triples.get(i);
                        boolean contains;
                        // When both digits are the same, the panna must hold that digit at least
                        // twice. For "33", 133 and 333 match but 123 does not.
                        if (c1 == c2) {
                            int cnt = 0;
                            for (int j = 0; j < 3; j++) if (p.charAt(j) == c1) cnt++;
                            contains = cnt >= 2;
                        } else {
                            contains = p.indexOf(c1) >= 0 && p.indexOf(c2) >= 0;
                        }
                        if (contains) collected.add(ResourceKey.of(
                                DigitSets.pannaType(p), p));
                    }
                    result = Collections.unmodifiableList(collected);
                }
                return ConfigSnapshot.withItems(result, tid);
            }
        }
    }
}
