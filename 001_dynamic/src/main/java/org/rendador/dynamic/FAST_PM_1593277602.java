/*
 * In effect, runs a fixed run of six x86 instructions, 18 bytes long, in protected mode against
 * the Processor passed in: add 22 to sp, move the word at ss:[bp-12] into ax, subtract the word at
 * [bp-16], store ax to [bp-32], compare the word at [bp-8] with 0, and jump on the zero flag with
 * displacement 9. execute reads the registers into locals and computes every result there. Each
 * memory access and the jump is tried before the final register writes. When one of them throws
 * ProcessorException, its handler commits only the instructions already finished and sets eip to
 * the faulting one. getX86Length, getX86Count, getMicrocodes and getPositions describe the same
 * block: 18 bytes, 6 instructions and 48 microcode entries, each paired with an instruction end
 * offset. getDisplayString prints the microcode listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * One compiled block with no fields of its own; all state it reads and writes lives in the
 * Processor handed to execute.
 */
public class FAST_PM_1593277602 extends ProtectedModeTemplateBlock
{
    /**
     * Returns microcodeFinish on every exit. Each step that can throw comes before the final
     * writes, and the handler after each one rebuilds the committed values from the locals
     * computed so far.
     */
    public int execute(Processor proc)
    {
        // The same value, 6, is returned whether the block finishes or faults, and it equals what
        // getX86Count() reports.
        int microcodeFinish = 6;
        // On a fault, the effects of the instructions before the faulting one are committed
        // and eip is advanced to the faulting instruction before the exception is handled.
        Segment ss;
        // ss is read once and the segment is looked up from it before each of the four stack
        // accesses; nothing in this block writes proc.ss, so all of them see the same value.
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = proc.ss);
        int ebp;
        // ebp is captured here and reused for the -16, -32 and -8 offsets below; the block never
        // writes ebp, so all four addresses come from the same base.
        int addr0_nef_ADDR_MASK16_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                ebp = proc.ebp), -12));
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        // The first load is the first step that can throw; if it does, only the add to sp has
        // finished, so this handler commits esp and the add's flags and nothing else.
        try {
            reg0_hef_LOAD0_MEM_WORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment,
                    addr0_nef_ADDR_MASK16_addr0);
        } catch (ProcessorException e) {
            int esp;
            // proc.esp still holds its entry value here because nothing has written it yet; the
            // six flags come from the same sum esp + 22, with the addend 22 and the original sp
            // also passed to the auxiliary carry and overflow computations.
            int esp_nef_STORE0_SP_esp_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = proc.esp,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));
            boolean cflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));
            boolean pflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));
            boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
            boolean zflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));
            boolean sflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));
            boolean oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                    ebp), -12));
            proc.setOverflowFlag(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            proc.setSignFlag(sflag_nef_ADD_O16_FLAGS_reg0);
            proc.setZeroFlag(zflag_nef_ADD_O16_FLAGS_reg0);
            proc.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            proc.setParityFlag(pflag_nef_ADD_O16_FLAGS_reg0);
            proc.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
            proc.esp = esp_nef_STORE0_SP_esp_reg0;
            // Advancing by 3 moves eip past the add to the start of the load that faulted; e.g. an
            // entry eip of 100 becomes 103.
            proc.eip += 3;
            // The exception goes to the processor only after registers and eip are committed, so
            // handling starts from the state at the faulting instruction.
            proc.handleProtectedModeException(e);
            return microcodeFinish;
        }
        // firstWord is the word read from [bp-12]; it is what the move puts into eax.
        int firstWord = reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The base now comes from MEM_RESET() instead of the literal 0 used for the first address;
        // the offset is -16.
        int addr0_nef_ADDR_MASK16_addr01 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -16));
        int reg1_hef_LOAD1_MEM_WORD_seg0_addr0;
        // This load is the operand of the subtraction; if it faults, the move into ax has
        // finished, so this handler commits eax as well.
        try {
            reg1_hef_LOAD1_MEM_WORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(segment1,
                    addr0_nef_ADDR_MASK16_addr01);
        } catch (ProcessorException e) {
            int eax_nef_STORE0_AX_eax_reg0;
            // storedEax is proc.eax with firstWord stored into it, which is the eax value after
            // the finished move, with no subtraction applied.
            int storedEax = eax_nef_STORE0_AX_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(proc.eax,
                    firstWord);
            int esp;
            int esp_nef_STORE0_SP_esp_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = proc.esp,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));
            boolean cflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));
            boolean pflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));
            boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
            boolean zflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));
            boolean sflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));
            boolean oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -16));
            // The flags are still those of the add, because the subtraction never ran.
            proc.setOverflowFlag(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            proc.setSignFlag(sflag_nef_ADD_O16_FLAGS_reg0);
            proc.setZeroFlag(zflag_nef_ADD_O16_FLAGS_reg0);
            proc.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            proc.setParityFlag(pflag_nef_ADD_O16_FLAGS_reg0);
            proc.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
            proc.esp = esp_nef_STORE0_SP_esp_reg0;
            proc.eax = storedEax;
            // eip + 6 is the start of the subtraction; e.g. 100 becomes 106.
            proc.eip += 6;
            proc.handleProtectedModeException(e);
            return microcodeFinish;
        }
        // secondWord is the subtrahend; it is kept because the later handlers and the flag inputs
        // need it.
        int secondWord = reg1_hef_LOAD1_MEM_WORD_seg0_addr0;
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr02 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -32));
        int eax_nef_STORE0_AX_eax_reg0;
        int eax_nef_STORE0_AX_eax_reg01;
        // Three steps nest here. firstWord is stored into eax, giving eax_nef_STORE0_AX_eax_reg0,
        // the value before subtracting, which is kept for the subtraction flag inputs. ax of that
        // value minus secondWord is stored again, giving eax_nef_STORE0_AX_eax_reg01, the final
        // eax. ax of the final value is reg0_nef_LOAD0_AX_eax, the word written to [bp-32].
        int reg0_nef_LOAD0_AX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AX_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(proc.eax,
                firstWord),
                ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                secondWord)));
        // The store to [bp-32] can fault; by then the move and the subtraction have finished, so
        // the handler commits eax after the subtraction and the subtraction's flags.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment2,
                    addr0_nef_ADDR_MASK16_addr02, reg0_nef_LOAD0_AX_eax);
        } catch (ProcessorException e) {
            int esp;
            int esp_nef_STORE0_SP_esp_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = proc.esp,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));
            // The subtraction flags come from the pre-subtraction eax and secondWord; the
            // difference, the subtrahend and a value derived from the minuend are passed to the
            // auxiliary carry and overflow computations.
            boolean cflag_nef_SUB_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                    secondWord));
            boolean pflag_nef_SUB_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                    secondWord));
            boolean aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                    secondWord), secondWord,
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0)));
            boolean zflag_nef_SUB_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                    secondWord));
            boolean sflag_nef_SUB_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                    secondWord));
            boolean oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                    secondWord), secondWord,
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -32));
            proc.setOverflowFlag(oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
            proc.setSignFlag(sflag_nef_SUB_O16_FLAGS_reg0);
            proc.setZeroFlag(zflag_nef_SUB_O16_FLAGS_reg0);
            proc.setAuxiliaryCarryFlag(aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
            proc.setParityFlag(pflag_nef_SUB_O16_FLAGS_reg0);
            proc.setCarryFlag(cflag_nef_SUB_O16_FLAGS_reg0);
            proc.esp = esp_nef_STORE0_SP_esp_reg0;
            proc.eax = eax_nef_STORE0_AX_eax_reg01;
            // eip + 9 is the start of the store; e.g. 100 becomes 109.
            proc.eip += 9;
            proc.handleProtectedModeException(e);
            return microcodeFinish;
        }
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr03 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -8));
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr01;
        // The load of [bp-8] reads the compared operand; if it faults the store has finished, so
        // the committed registers and flags match the store handler's and only eip differs.
        try {
            reg0_hef_LOAD0_MEM_WORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment3,
                    addr0_nef_ADDR_MASK16_addr03);
        } catch (ProcessorException e) {
            int esp;
            int esp_nef_STORE0_SP_esp_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = proc.esp,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));
            boolean cflag_nef_SUB_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                    secondWord));
            boolean pflag_nef_SUB_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                    secondWord));
            boolean aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                    secondWord), secondWord,
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0)));
            boolean zflag_nef_SUB_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                    secondWord));
            boolean sflag_nef_SUB_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                    secondWord));
            boolean oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                    secondWord), secondWord,
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -8));
            proc.setOverflowFlag(oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
            proc.setSignFlag(sflag_nef_SUB_O16_FLAGS_reg0);
            proc.setZeroFlag(zflag_nef_SUB_O16_FLAGS_reg0);
            proc.setAuxiliaryCarryFlag(aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
            proc.setParityFlag(pflag_nef_SUB_O16_FLAGS_reg0);
            proc.setCarryFlag(cflag_nef_SUB_O16_FLAGS_reg0);
            proc.esp = esp_nef_STORE0_SP_esp_reg0;
            proc.eax = eax_nef_STORE0_AX_eax_reg01;
            // eip + 12 is the start of the compare; e.g. 100 becomes 112.
            proc.eip += 12;
            proc.handleProtectedModeException(e);
            return microcodeFinish;
        }
        // compareWord is the left side of the comparison with 0.
        int compareWord = reg0_hef_LOAD0_MEM_WORD_seg0_addr01;
        int esp;
        // This esp result is built from the entry esp but written to proc only at the very end,
        // after the jump step has succeeded.
        int esp_nef_STORE0_SP_esp_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = proc.esp,
                ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));
        Segment cs = proc.cs;
        // The eip handed to the jump is the address past the whole 18-byte block, e.g. 100 becomes
        // 118; the jump also receives the displacement 9 loaded next.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip,
                18);
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(9);
        int reg1_nef_LOAD1_IW_immediate;
        int reg0_nef_SUB_reg0_reg1;
        boolean zflag_nef_SUB_O16_FLAGS_reg0;
        // The comparison is compareWord minus the immediate 0. Its zero flag is both the value
        // later written to proc and the condition passed to the jump, so whether that difference
        // is zero decides the jump.
        boolean jumpCondition = zflag_nef_SUB_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(compareWord,
                reg1_nef_LOAD1_IW_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0)));
        int eip_nef_JZ_O8_cs_eip_reg0_zflag;
        // The jump takes cs and can throw; if it does, every earlier instruction, the comparison
        // included, has finished.
        try {
            eip_nef_JZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, jumpCondition);
        } catch (ProcessorException e) {
            // The same esp + 22 as on the normal path, rebuilt from the captured esp.
            int esp_nef_STORE0_SP_esp_reg01 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));
            // The comparison's flags are built from the saved difference, the immediate 0 and a
            // value derived from compareWord, the same inputs the normal path uses below.
            boolean cflag_nef_SUB_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean pflag_nef_SUB_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            int reg2_nef_SUB_reg0;
            boolean aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_IW_immediate,
                    reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(compareWord));
            boolean sflag_nef_SUB_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_IW_immediate, reg2_nef_SUB_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
            proc.setSignFlag(sflag_nef_SUB_O16_FLAGS_reg0);
            proc.setZeroFlag(zflag_nef_SUB_O16_FLAGS_reg0);
            proc.setAuxiliaryCarryFlag(aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
            proc.setParityFlag(pflag_nef_SUB_O16_FLAGS_reg0);
            proc.setCarryFlag(cflag_nef_SUB_O16_FLAGS_reg0);
            proc.esp = esp_nef_STORE0_SP_esp_reg01;
            proc.eax = eax_nef_STORE0_AX_eax_reg01;
            // eip + 16 is the start of the jump; e.g. 100 becomes 116.
            proc.eip += 16;
            proc.handleProtectedModeException(e);
            return microcodeFinish;
        }
        // On the normal path only the comparison's flags reach proc; the flags of the add and the
        // subtraction would be overwritten by them, so they are never set here.
        boolean cflag_nef_SUB_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean pflag_nef_SUB_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int reg2_nef_SUB_reg0;
        boolean aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_IW_immediate, reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(compareWord));
        boolean sflag_nef_SUB_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_IW_immediate, reg2_nef_SUB_reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
        proc.setSignFlag(sflag_nef_SUB_O16_FLAGS_reg0);
        proc.setZeroFlag(zflag_nef_SUB_O16_FLAGS_reg0);
        proc.setAuxiliaryCarryFlag(aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
        proc.setParityFlag(pflag_nef_SUB_O16_FLAGS_reg0);
        proc.setCarryFlag(cflag_nef_SUB_O16_FLAGS_reg0);
        // eip comes from the jump rather than a fixed +18, so it is whatever the jump returned for
        // the given zero flag.
        proc.eip = eip_nef_JZ_O8_cs_eip_reg0_zflag;
        proc.esp = esp_nef_STORE0_SP_esp_reg0;
        proc.eax = eax_nef_STORE0_AX_eax_reg01;
        return microcodeFinish;
    }

    /**
     * 18 is the same byte length added to eip before the jump and the last end offset in
     * getPositions.
     */
    public int getX86Length()
    {
        return 18;
    }

    /**
     * Six instructions: the fault handlers restart at offsets 3, 6, 9, 12 and 16, and the block
     * ends at 18.
     */
    public int getX86Count()
    {
        return 6;
    }

    /**
     * Builds a new 48-entry array on each call; entry i pairs with entry i of getPositions. The
     * entries -12, -16, -32 and -8 are the bp offsets execute uses, in the same order.
     */
    public int[] getMicrocodes()
    {
        int idx = 0;
        int[] listing = new int[48];
        
        listing[idx++] = 19;
        listing[idx++] = 27;
        listing[idx++] = 22;
        listing[idx++] = 20;
        listing[idx++] = 33;
        listing[idx++] = 35;
        
        listing[idx++] = 5;
        listing[idx++] = 7;
        listing[idx++] = 3;
        listing[idx++] = -12;
        listing[idx++] = 1;
        listing[idx++] = 9;
        listing[idx++] = 12;
        listing[idx++] = 0;
        
        listing[idx++] = 6;
        listing[idx++] = 5;
        listing[idx++] = 7;
        listing[idx++] = 3;
        listing[idx++] = -16;
        listing[idx++] = 1;
        listing[idx++] = 52;
        listing[idx++] = 16;
        listing[idx++] = 12;
        listing[idx++] = 36;
        listing[idx++] = 0;
        
        listing[idx++] = 6;
        listing[idx++] = 5;
        listing[idx++] = 7;
        listing[idx++] = 3;
        listing[idx++] = -32;
        listing[idx++] = 1;
        listing[idx++] = 21;
        listing[idx++] = 0;
        
        listing[idx++] = 5;
        listing[idx++] = 7;
        listing[idx++] = 3;
        listing[idx++] = -8;
        listing[idx++] = 1;
        listing[idx++] = 9;
        
        listing[idx++] = 27;
        listing[idx++] = 0;
        listing[idx++] = 16;
        listing[idx++] = 36;
        listing[idx++] = 0;
        listing[idx++] = 2;
        listing[idx++] = 8;
        listing[idx++] = 9;
        
        listing[idx++] = 45;

        return listing;
    }

    /**
     * Entry i is the byte offset just past the x86 instruction that microcode i belongs to: 6
     * entries at 3, 8 at 6, 11 at 9, 8 at 12, 11 at 16 and 4 at 18, 48 in all. Each end offset is
     * the start used by the next fault handler in execute; e.g. 9 ends the subtraction, and the
     * store handler restarts at eip + 9.
     */
    public int[] getPositions()
    {
        int idx = 0;
        int[] listing = new int[48];
        
 listing[idx++] = 3;
 listing[idx++] = 3;
 listing[idx++] = 3;
 listing[idx++] = 3;
 listing[idx++] = 3;
 listing[idx++] = 3;
            
 listing[idx++] = 6;
 listing[idx++] = 6;
 listing[idx++] = 6;
 listing[idx++] = 6;
 listing[idx++] = 6;
 listing[idx++] = 6;
 listing[idx++] = 6;
 listing[idx++] = 6;
            
 listing[idx++] = 9;
 listing[idx++] = 9;
 listing[idx++] = 9;
 listing[idx++] = 9;
 listing[idx++] = 9;
 listing[idx++] = 9;
 listing[idx++] = 9;
 listing[idx++] = 9;
 listing[idx++] = 9;
 listing[idx++] = 9;
 listing[idx++] = 9;
           
 listing[idx++] = 12;
 listing[idx++] = 12;
 listing[idx++] = 12;
 listing[idx++] = 12;
 listing[idx++] = 12;
 listing[idx++] = 12;
 listing[idx++] = 12;
 listing[idx++] = 12;
            
 listing[idx++] = 16;
 listing[idx++] = 16;
 listing[idx++] = 16;
 listing[idx++] = 16;
 listing[idx++] = 16;
 listing[idx++] = 16;
 listing[idx++] = 16;
 listing[idx++] = 16;
 listing[idx++] = 16;
 listing[idx++] = 16;
 listing[idx++] = 16;
 
 listing[idx++] = 18;
 listing[idx++] = 18;
 listing[idx++] = 18;
 listing[idx++] = 18;
            
        return listing;
    } 

    /**
     * The output is toString() on the first line, then one line per microcode written as index,
     * colon and value, such as "0: 19", for 49 lines in all.
     */
    public String getDisplayString()
    {
        StringBuilder dummy = new StringBuilder();
        int[] deps = getMicrocodes();

        dummy.append(this.toString()).append('\n');

        for (int i = 0; i < deps.length; i++)
        {
            dummy.append(i).append(": ").append(deps[i]).append('\n');
        }

        return dummy.toString();
    }
}
