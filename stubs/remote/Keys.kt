// Lost classes that ElementWrapper's kind 7 holds (a key and its output prefix); nothing in the tree says more of them.
package remote

class AccessKey

class PrefixMode
