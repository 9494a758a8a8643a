/*
 * Writes numbered test input files, each holding "n k" and then n values below 4096, paired with
 * getMinK, which finds the fewest values whose bitwise AND is 0. run writes the fixed samples,
 * then the hand-made tests, then the generated ones. Each generator returns an {array, k, message}
 * triple that print turns into the next file. All randomness comes from one Random with a fixed
 * seed, so runs repeat exactly, but adding or reordering a generator call changes every test after
 * it.
 */
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class TestGen {

    private final boolean FOR_POLYGON = true;

    public static final int MAX_N = 20_000;
    public static final int MAX_BITS = 12;
    /**
     * MAX_VAL is 4096, so every generated value lies in 0..4095 and fits the 12-bit table in
     * getMinK.
     */
    public static final int MAX_VAL = (1 << MAX_BITS);

    /**
     * Never reset, so the samples become files 1 to 3, the handle tests 4 to 6, and the generated
     * tests continue from 7.
     */
    int testCount;
    static Random random = new Random(257);
    private String folder;
    boolean noModifyTest = false;

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void println(PrintWriter to, int... ints) {
        for (int i = 0; i < ints.length; i++) {
            if (i + 1 == ints.length) {
                to.println(ints[i]);
            } else {
                to.print(ints[i] + " ");
            }
        }
    }

    /**
     * Expects exactly the triple the generators return; any other shape fails with a
     * ClassCastException.
     */
    private void print(Object... args) throws IOException {
        print((int[]) args[0], (Integer) args[1], (String) args[2]);
    }

    /**
     * The file is named only by the test number and lands in the working directory: first line "n
     * k", second line the values separated by spaces.
     */
    public void print(int[] arr, int k, String msg) throws IOException {
        int testNo = ++testCount;
        String filename = String.format("%d", testNo);
        PrintWriter out = new PrintWriter(filename);
        System.out.println("Generating test #" + testCount + ": " + msg);
        int n = arr.length;
        out.println(n + " " + k);
        println(out, arr);
        out.close();
    }

    public void genSamples() throws IOException {
        setFolder("tests");
        noModifyTest = true;
        System.out.println("==== Generating samples ===");
        print(new int[] {5, 4, 3}, 1, "sample1");
        print(new int[] {5, 4, 3}, 2, "sample2");
        print(new int[] {6, 12, 7, 8, 5, 13}, 3, "sample3");
        noModifyTest = false;
    }

    void genHandleTests() throws IOException {
        noModifyTest = true;
        System.out.println("==== Generating handle tests ====");
        print(new int[] {1}, 1, "n=1");
        print(new int[] {0}, 1, "n=1");
        print(new int[] {5, 3, 2, 8}, 2, "n=4");
        noModifyTest = false;
    }

    void genTests() throws IOException {
        System.out.println("==== Generating tests ====");
        print(genNo(MAX_N, MAX_BITS - 1));
        print(genNo(MAX_N, MAX_BITS - 1));
        print(genNo(MAX_N, MAX_BITS - 2));
        print(genNo(MAX_N, MAX_BITS - 7));
        print(genNo(MAX_N, MAX_N - 10_000));

        print(oneZero(MAX_N), 1, "one zero");

        print(goldNumber(MAX_N));
        print(goldNumber(MAX_N));
        print(goldNumber(MAX_N));

        print(genRandom(MAX_N, MAX_BITS - 1));
        print(genRandom(MAX_N, MAX_BITS - 2));
        print(genRandom(MAX_N, MAX_BITS - 3));
        print(genRandom(MAX_N, MAX_BITS - 4));
        print(genRandom(MAX_N, MAX_BITS - 5));
        print(genRandom(MAX_N, MAX_BITS - 7));
        print(genRandom(MAX_N, 1));

        print(genRandomNo(MAX_N, MAX_BITS - 1));
        print(genRandomNo(MAX_N, MAX_BITS - 2));
        print(genRandomNo(MAX_N, MAX_BITS - 3));
        print(genRandomNo(MAX_N, MAX_BITS - 4));
        print(genRandomNo(MAX_N, MAX_BITS - 5));
        print(genRandomNo(MAX_N, MAX_BITS - 7));
        print(genRandomNo(MAX_N, 1));
    }

    /**
     * genCombine picks numBits distinct positions from 1..12 and position p sets bit p-1, so the
     * result has exactly numBits bits set; positions {1,3} give 5.
     */
    private int numWithBits(int numBits) {
        int[] indexBit = genCombine(MAX_BITS, numBits);
        int res = 0;
        for (int i : indexBit) {
            res |= (1 << (i - 1));
        }
        return res;
    }

    private int[] randArrBits(int n, int numBits) {
        int[] arr = new int[n];
        for (int i = 0; i < n; i++) {
            arr[i] = numWithBits(numBits);
        }
        return arr;
    }

    private Object[] genRandom(int n, int numBits) {
        int[] arr = randArrBits(n, numBits);
        int ans = getMinK(arr);
        return new Object[]{arr, ans, "random yes test, answer = " + ans};
    }

    private Object[] genRandomNo(int n, int numBits) {
        int[] arr = randArrBits(n, numBits);
        // One less than the real minimum, so no subset of allowed size works; when no subset ANDs
        // to 0 getMinK returns n+1 and k becomes n. The message still reports the real minimum.
        int ans = getMinK(arr) - 1;
        return new Object[]{arr, ans, "random no test, answer = " + (ans + 1)};
    }

    private int randBit() {
        return randInt(0, MAX_BITS - 1);
    }


    // odd test
    private Object[] goldNumber(int n) {
        // For n = 20000, m = 6666 and the array holds 3m+1 = 19999 values.
        int m = (n - 1) / 3;
        int bit1 = randBit();
        int bit2 = randBit();
        while (bit1 == bit2) bit2 = randBit();
        int[] part1 = noBit(m, bit1);
        int[] part2 = noBit(m, bit2);
        int[] part3 = noBit(m, bit1, bit2);
        // noBitX returns a value with both bits set, so its complement within 12 bits always has
        // bit1 and bit2 clear.
        int uniq = MAX_VAL - 1 & ~noBitX(bit1, bit2);
        int[] array = new int[part1.length + part2.length + part3.length + 1];

        System.arraycopy(part1, 0, array, 0, part1.length);
        System.arraycopy(part2, 0, array, part1.length, part2.length);
        System.arraycopy(part3, 0, array, part1.length + part2.length, part3.length);
        array[part1.length + part2.length + part3.length] = uniq;

        shuffle(array, 0, array.length);

        // Every value in part1 has bit1 set, so no subset of it ANDs to 0 and getMinK returns
        // part1.length+1, which is 6667 for n = 20000.
        int ansk = getMinK(part1);
        if (ansk > n) throw new IllegalStateException("Lol, k > n");

        return new Object[]{array, ansk, "gold number test"};
    }

    private int[] oneZero(int n) {
        int[] ans = new int[n];
        for (int i = 0; i < n; i++) {
            ans[i] = randBit();
        }
        // randBit already gives 0..11, so zeros may occur; forcing one guarantees a one-value
        // subset with AND 0, matching k = 1.
        ans[randInt(0, n - 1)] = 0;
        return ans;
    }

    /**
     * g[x] is the fewest elements whose AND, starting from the all-ones mask, equals x, with n+1
     * meaning unreachable. Masks run upward and mask&i is never above mask, so each pass writes
     * only to indices it has already passed, and every element is counted at most once. For
     * {5,4,3}, 4&3 = 0 gives g[0] = 2.
     */
    private int getMinK(int[] arr) {
        int n = arr.length;
        int[] g = new int[1 << MAX_BITS];
        Arrays.fill(g, n + 1);
        g[(1 << MAX_BITS) - 1] = 0;

        for (int i : arr) {
            for (int mask = 0; mask < (1 << MAX_BITS); mask++) {
                g[mask & i] = Math.min(g[mask & i], g[mask] + 1);
            }
        }
        return g[0];
    }

    private Object[] genNo(int n, int correctK) {
        int bit = randBit();
       // Every value keeps this bit, so no AND reaches 0; k is the given number, not computed.
       int[] x = noBit(n, bit);
       return new Object[]{x, correctK, "gen no, no bit"};
    }

    private int[] noBit(int n, int... bits) {
        int[] arr = new int[n];
        for (int i = 0; i < n; i++) {
            arr[i] = noBitX(bits);
        }
        return arr;
    }

    // Draws random values until one has every given bit set.
    private int noBitX(int... bits) {
        // Each given bit is set in about half of all draws, so with two bits about a quarter of
        // draws are accepted.
        while (true) {
            boolean missingBit = false;
            int k = randInt(0, MAX_VAL - 1);
            for (int j : bits) {
                if (((k >> j) & 1) == 0) {
                    missingBit = true;
                }
            }
            if (!missingBit) {
                return k;
            }
        }
    }

    private void swap(int[] a, int u, int v) {
        int tmp = a[u];
        a[u] = a[v];
        a[v] = tmp;
    }


    public void run() throws IOException {
        genSamples();
        genHandleTests();
        genTests();
    }

    public static void main(String[] args) throws IOException {
        new TestGen().run();
    }

    /**
     * Throws when k > n; otherwise returns k distinct values from 1..n in ascending order.
     */
    private int[] genCombine(int n, int k) {
        if (k > n) {
            throw new IllegalArgumentException("k > n");
        }

        List<Integer> tmp = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            tmp.add(i + 1);
        }

        shuffle(tmp);

        int[] res = new int[k];
        for (int i = 0; i < k; i++) res[i] = tmp.get(i);

        Arrays.sort(res);
        return res;
    }

    /**
     * Turns sorted cut points into part sizes: n = 10 and cuts = {3,7} give {3,4,3}; empty cuts
     * give {n}.
     */
    private int[] genPartitionViaCombine(int n, int[] cuts) {
        int m = cuts.length + 1;
        int[] res = new int[m];
        if (m >= 2) res[0] = cuts[0];
        for (int i = 1; i + 1 < m; i++) res[i] = cuts[i] - cuts[i - 1];
        res[m - 1] = (m >= 2 ? n - cuts[m - 2] : n);
        return res;
    }

    /**
     * Cuts are distinct and lie in 1..n-1, so all k parts are positive and add up to n.
     */
    public int[] genPartition(int n, int k) {
        return genPartitionViaCombine(n, genCombine(n - 1, k - 1));
    }

    /**
     * Cuts are drawn from 0..n with repeats allowed, so parts may be zero: n = 5 and cuts {2,2}
     * give {2,0,3}.
     */
    private int[] genPartitionWithZeroes(int n, int k) {
        return genPartitionViaCombine(n, genCombineWithEq(n, k - 1));
    }

    private int[] genCombineWithEq(int n, int k) {
        int[] arr = new int[k];
        for (int i = 0; i < k; i++) {
            arr[i] = randInt(0, n);
        }
        Arrays.sort(arr);
        return arr;
    }

    /**
     * Returns a random permutation of 0..n-1 drawn from the shared Random.
     */
    private int[] genRandPerm(int n) {
        List<Integer> per = new ArrayList<>();
        for (int i = 0; i < n; i++) per.add(i);
        Collections.shuffle(per, random);
        int[] res = new int[n];
        for (int i = 0; i < n; i++) res[i] = per.get(i);
        return res;
    }

    private void shuffle(List<?> list) {
        Collections.shuffle(list, random);
    }

    /**
     * Only the range [l, r) is shuffled, through a boxed copy that is written back in place.
     */
    private void shuffle(int[] a, int l, int r) {
        int[] tmp = Arrays.copyOfRange(a, l, r);
        Integer[] b = new Integer[tmp.length];
        for (int i = 0; i < tmp.length; i++) b[i] = tmp[i];
        List<Integer> v = Arrays.asList(b);
        shuffle(v);
        for (int i = l; i < r; i++) a[i] = v.get(i - l);
    }

    private int[] toIntArray(Integer[] arr) {
        int[] res = new int[arr.length];
        for (int i = 0; i < res.length; i++) res[i] = arr[i];
        return res;
    }

    /**
     * Both ends are inclusive.
     */
    private static int randInt(int min, int max) {
        return random.nextInt(max - min + 1) + min;
    }

    /**
     * Returns a value in 1..n.
     */
    private static int randInt(int n) {
        return random.nextInt(n) + 1;
    }

}
