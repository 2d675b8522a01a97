/*
 * Turns a note's lines into a flat list of markdown elements. MarkdownBuilder walks the lines once
 * and asks each processor, in list order, whether an element starts at the current line. The first
 * answer wins, and its line count moves the index on. Each line that no processor claims becomes
 * its own NormalText.
 */
package com.selrenix.easynotes.presentation.screens.edit.components

sealed interface MarkdownContent
data class Heading(val text: String, val level: Int) : MarkdownContent
data class ListItem(val text: String) : MarkdownContent
data class CodeBlock(val code: String) : MarkdownContent
data class NormalText(val text: String) : MarkdownContent

interface MarkdownProcessor {
    /** The element at line [start] and how many lines it takes, or null. */
    fun process(lines: List<String>, start: Int): Pair<MarkdownContent, Int>?
}

class HeadingProcessor : MarkdownProcessor {
    /**
     * At least one whitespace must follow the hashes, so "#c" stays normal text, while "### b"
     * gives level 3 with text "b".
     */
    override fun process(lines: List<String>, start: Int) = Regex("(#+)\\s+(.*)").matchEntire(lines[start])
        ?.let { Heading(it.groupValues[2], it.groupValues[1].length) to 1 }
}

class ListItemProcessor : MarkdownProcessor {
    override fun process(lines: List<String>, start: Int) = Regex("\\s*[-*+]\\s+(.*)").matchEntire(lines[start])
        ?.let { ListItem(it.groupValues[1]) to 1 }
}

/** From a ``` line to the next one, or to the end of an unclosed block. */
class CodeBlockProcessor : MarkdownProcessor {
    override fun process(lines: List<String>, start: Int): Pair<MarkdownContent, Int>? {
        val fence = { line: String -> line.trimStart().startsWith("```") }
        if (!fence(lines[start])) return null
        val code = lines.drop(start + 1).takeWhile { !fence(it) }
        // A closed block takes both fences, and an unclosed one stops at the list end. For
        // example, ["```", "f"] at 0 takes min(3, 2) = 2 lines and gives "f\n".
        return CodeBlock(code.joinToString("") { "$it\n" }) to minOf(code.size + 2, lines.size - start)
    }
}

class MarkdownBuilder(private val lines: List<String>, private val processors: List<MarkdownProcessor>) {
    val content = mutableListOf<MarkdownContent>()

    fun parse() {
        var index = 0
        while (index < lines.size) {
            // Every result takes at least one line, so the loop always advances. Content is
            // appended, so a second parse call adds a second copy.
            val (element, taken) = processors.firstNotNullOfOrNull { it.process(lines, index) }
                ?: (NormalText(lines[index]) to 1)
            content += element
            index += taken
        }
    }
}
