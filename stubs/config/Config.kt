// A lost library's configuration, which DataHolder's kind 6 holds; nothing in the tree says more of it.
package config

class Config
