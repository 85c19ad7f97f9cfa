// Stands in for kotlin.NoWhenBranchMatchedException under its lost name.
package H1;

public class Q_2 extends kotlin.NoWhenBranchMatchedException {
}
