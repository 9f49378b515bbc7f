/*
 * Nested chain types: attaching an Input yields a Link, itself a Chain.
 */
package app.chain;

public interface Chain {
    interface Link extends Chain { }
    Link attach(Input in);
    interface Input { }
}
