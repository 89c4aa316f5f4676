/*
 * Scores a QR symbol's module grid against the four mask penalty rules and decides which cells
 * each of the eight mask patterns flips. Grids are read as array[y][x], with 1 for dark and 0 for
 * light. Each of the four scoring methods works on its own and returns one rule's weighted score.
 * countRuns serves the run rule, and the clear-range helpers serve the finder rule.
 */
package qrcode.mask;

import com.google.zxing.qrcode.encoder.ByteMatrix;

/**
 * QR masking penalty scoring and mask condition evaluation.
 */
abstract class QrMaskUtil {

    /**
     * Rule weights: N1 is the base score for a run of five, N2 is per 2x2 block, N3 is per
     * finder-like match, and N4 is per 5% step of imbalance.
     */
    private static final int N1 = 3;
    private static final int N2 = 3;
    private static final int N3 = 40;
    private static final int N4 = 10;

    /**
     * Returns the penalty for groups of 5 or more consecutive cells
     * in the same row or column.
     */
    static int runsPenalty(ByteMatrix byteMatrix) {
        int penalty = 0;
        penalty += countRuns(byteMatrix, true);
        penalty += countRuns(byteMatrix, false);

        return penalty;
    }

    /**
     * Scans rows when horizontal is true and columns otherwise, adding N1 plus one per cell beyond
     * five for each run; a run of 7 scores 3 + 2 = 5.
     */
    private static int countRuns(ByteMatrix byteMatrix, boolean horizontal) {
        int penalty = 0;
        int iLimit = horizontal ? byteMatrix.getHeight() : byteMatrix.getWidth();
        int jLimit = horizontal ? byteMatrix.getWidth() : byteMatrix.getHeight();
        byte[][] array = byteMatrix.getArray();
        for (int i = 0; i < iLimit; i++) {
            int numSame = 0;
            // Starts at -1, which a 0 or 1 cell never equals, so the first such cell opens a new
            // run.
            byte prevBit = (byte) -1;
            for (int j = 0; j < jLimit; j++) {
                byte value = horizontal ? array[i][j] : array[j][i];
                if (value == prevBit) {
                    numSame++;
                } else {
                    if (numSame >= 5) {
                        penalty += N1 + (numSame - 5);
                    }
                    numSame = 1;
                    prevBit = value;
                }
            }

            // A run that reaches the end of the line is never closed inside the loop, so it is
            // scored here.
            if (numSame >= 5) {
                penalty += N1 + (numSame - 5);
            }
        }

        return penalty;
    }

    /**
     * Returns the penalty for 2x2 blocks of same-colored cells.
     */
    static int blockPenalty(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int penalty = 0;
        // The 2x2 windows overlap, so a solid 3x3 area holds four blocks and scores 4 * 3 = 12.
        for (int y = 0; y < height - 1; y++) {
            byte[] arrayY = array[y];
            for (int x = 0; x < width - 1; x++) {
                byte value = arrayY[x];
                if (value == arrayY[x + 1] && value == array[y + 1][x] && value == array[y + 1][x + 1]) {
                    penalty++;
                }
            }
        }

        return N2 * penalty;
    }

    /**
     * Returns the penalty for finder-pattern-like sequences (1011101)
     * preceded or followed by 4 light modules.
     */
    static int finderPenalty(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int penalty = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                byte[] arrayY = array[y];

                // Either side may supply the light run. Ranges partly or fully off the grid are
                // clipped, so a pattern touching the left edge counts as clear on that side. Each
                // horizontal or vertical hit adds N3.
                if (x + 6 < width && arrayY[x] == 1 && arrayY[x + 1] == 0 && arrayY[x + 2] == 1 && arrayY[x + 3] == 1 &&
                    arrayY[x + 4] == 1 && arrayY[x + 5] == 0 && arrayY[x + 6] == 1 &&
                    (isClearRun(arrayY, x - 4, x) || isClearRun(arrayY, x + 7, x + 11))) {
                    penalty++;
                }
                if (y + 6 < height && array[y][x] == 1 && array[y + 1][x] == 0 && array[y + 2][x] == 1 && array[y + 3][x] == 1 &&
                    array[y + 4][x] == 1 && array[y + 5][x] == 0 && array[y + 6][x] == 1 &&
                    (isClearColumn(array, x, y - 4, y) || isClearColumn(array, x, y + 7, y + 11))) {
                    penalty++;
                }
            }
        }

        return N3 * penalty;
    }

    /**
     * Returns the penalty for an imbalance between dark and light cells.
     */
    static int balancePenalty(ByteMatrix matrix) {
        int numDarkCells = 0;
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        for (int y = 0; y < height; y++) {
            byte[] arrayY = array[y];
            for (int x = 0; x < width; x++) {
                if (arrayY[x] == 1) {
                    numDarkCells++;
                }
            }
        }
        int numTotalCells = matrix.getHeight() * matrix.getWidth();
        // Each unit is a 5% deviation from half dark, truncated by integer division. For example,
        // a 21x21 grid (441 cells) with 260 dark gives 79 * 10 / 441 = 1, so the penalty is 10.
        int fivePercentVariances = Math.abs(numDarkCells * 2 - numTotalCells) * 10 / numTotalCells;
        return fivePercentVariances * N4;
    }

    /**
     * Returns whether the given mask pattern applies to the cell at (x, y).
     */
    static boolean isMaskedCell(int maskPattern, int x, int y) {
        // x is the column and y the row; integer division in pattern 4 groups cells into tiles 2
        // rows high and 3 columns wide. Example for pattern 5 at x = 2, y = 3: temp = 6, 6 & 1 = 0
        // and 6 % 3 = 0, so the cell is masked.
        boolean maskedCell;
        switch (maskPattern) {
            case 0:
                maskedCell = ((y + x) & 0x1) == 0;
                break;
            case 1:
                maskedCell = (y & 0x1) == 0;
                break;
            case 2:
                maskedCell = x % 3 == 0;
                break;
            case 3:
                maskedCell = (y + x) % 3 == 0;
                break;
            case 4:
                maskedCell = ((y / 2 + x / 3) & 0x1) == 0;
                break;
            case 5:
                int temp = y * x;
                maskedCell = (temp & 0x1) + (temp % 3) == 0;
                break;
            case 6:
                temp = y * x;
                maskedCell = (((temp & 0x1) + (temp % 3)) & 0x1) == 0;
                break;
            case 7:
                temp = y * x;
                maskedCell = (((temp % 3) + ((y + x) & 0x1)) & 0x1) == 0;
                break;
            default:
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }
        return maskedCell;
    }

    /**
     * Returns true when no dark cell lies in [from, to) after clamping to the row; a range that
     * clamps to empty, such as -4 to 0, is treated as clear.
     */
    private static boolean isClearRun(byte[] row, int from, int to) {
        from = Math.max(from, 0);
        to = Math.min(to, row.length);
        for (int i = from; i < to; i++) {
            if (row[i] == 1) {
                return false;
            }
        }
        return true;
    }

    private static boolean isClearColumn(byte[][] matrix, int column, int from, int to) {
        from = Math.max(from, 0);
        // matrix.length is the row count because cells are indexed [row][column].
        to = Math.min(to, matrix.length);
        for (int i = from; i < to; i++) {
            if (matrix[i][column] == 1) {
                return false;
            }
        }
        return true;
    }
}
