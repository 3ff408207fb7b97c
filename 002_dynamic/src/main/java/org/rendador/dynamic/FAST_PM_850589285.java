/*
 * Runs a fixed run of four guest instructions spanning ten bytes as one protected-mode step. It
 * pops a word from the stack to form a new ES, reads a word at DS with BX+22 for AX, reads a byte
 * at DS with BX+38, ANDs that byte with 1 to set flags, and picks the next EIP from a conditional
 * jump on the zero flag. Every result is held in locals and written to the Processor only at the
 * end. So a ProcessorException from any read or from the jump commits just the instructions before
 * it, moves EIP to the start of the instruction that raised it, and passes the exception to
 * handleProtectedModeException. getMicrocodes and getPositions describe the same run as parallel
 * arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_850589285 extends ProtectedModeTemplateBlock
{

    /**
     * Returns 4, the instruction count, on the success path and on each of the four exception
     * exits, so the return value is the same whether or not an exception occurred.
     */
    public int execute(Processor cpu)
    {
        int nextic = 4;
        // SS and the starting ESP are captured once. The pop reads from this pair here, and every
        // later ESP value recomputes the pop from the same pair, so ESP is written only once the
        // pop has completed.
        Segment target_ss = cpu.ss;
        int oldOffset_ss = cpu.esp;
        Segment target_es;
        try
        {
            int target_esp_pop = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(target_ss, oldOffset_ss);
            // The popped word is turned into a segment through LDTR and GDTR. If this throws,
            // nothing has been written yet, so the catch only hands off the exception and leaves
            // EIP at the block start.
            target_es = ProtectedModeUCodeStaticMethods.es_hef_STORE0_ES_cpu_ldtr_gdtr_reg0(cpu, cpu.ldtr, cpu.gdtr, target_esp_pop);
        }
        catch (ProcessorException e)
        {
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return nextic;
        }
        // DS is read once and both memory reads go through it. ES, which this block replaces,
        // plays no part in those addresses, so holding back the ES write until the end does not
        // change them.
        Segment oldDs = cpu.ds;
        Segment selector = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(oldDs);
        int target_ebx = cpu.ebx;
        // Offset for the word read: BX plus the immediate 22 on a base of 0, passed through the
        // 16-bit mask step.
        int addr0_a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, target_ebx), 22));
        int target_ax_moffs;
        try
        {
            target_ax_moffs = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(selector, addr0_a0);
        }
        catch (ProcessorException e)
        {
            // commit the state reached before the faulting instruction
            int target_esp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(
                    ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(target_ss, oldOffset_ss));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, target_ebx), 22));
            // An exception in the word read leaves the pop done, so ES and the recomputed ESP are
            // committed and EIP advances 1 byte, the pop's length, matching the first positions
            // entry.
            cpu.es = target_es;
            cpu.esp = target_esp;
            cpu.eip++;
            cpu.handleProtectedModeException(e);
            return nextic;
        }
        // The byte read uses a second DS segment and the offset BX+38, built from a MEM_RESET base
        // rather than 0.
        Segment selector_moffs = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(oldDs);
        int addr0_a1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(
                                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), target_ebx), 38));
        int target_al_moffs;
        try
        {
            target_al_moffs = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(selector_moffs, addr0_a1);
        }
        catch (ProcessorException e)
        {
            // Here both earlier instructions have completed: AX is merged into the old EAX, ESP
            // and ES are committed, and EIP moves 4 bytes, the end offset recorded for the second
            // instruction.
            int target_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, target_ax_moffs);
            int target_esp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(
                    ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(target_ss, oldOffset_ss));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(
                                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), target_ebx), 38));
            cpu.es = target_es;
            cpu.esp = target_esp;
            cpu.eax = target_eax;
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return nextic;
        }
        // Success path from here: AX is merged into EAX as it stood on entry, and ESP takes its
        // post-pop value.
        int target_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, target_ax_moffs);
        int target_esp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(
                ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(target_ss, oldOffset_ss));
        Segment target_cs = cpu.cs;
        // Fall-through EIP is the entry EIP plus the block's ten bytes; the jump call below may
        // replace it, using the displacement 54 and the zero flag of the AND.
        int target_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
        int displacement = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(54);
        // The loaded byte is ANDed with 1, so zeroFlag follows bit 0 of that byte alone; for
        // example, a byte of 0x06 gives a result of 0 with zero set.
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(target_al_moffs,
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1));
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        try
        {
            target_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(target_cs, target_eip, displacement, zeroFlag);
        }
        catch (ProcessorException e)
        {
            // An exception in the jump itself commits all three earlier instructions, including
            // the AND flags, and sets EIP 8 bytes in, where the jump starts.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, target_ax_moffs);
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(
                    ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(target_ss, oldOffset_ss));
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es = target_es;
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.esp = faultEsp;
            cpu.eax = faultEax;
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return nextic;
        }
        // Carry and overflow come from calls with no argument, while parity and sign depend on
        // andResult; all five flags are set before EIP, ESP and EAX are written.
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.es = target_es;
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        cpu.eip = target_eip;
        cpu.esp = target_esp;
        cpu.eax = target_eax;
        return nextic;
    }

    /**
     * Ten bytes matches the EIP_UPDATE length and the last positions entry; four matches nextic.
     */
    public int getX86Length(){return 10;}
    public int getX86Count(){return 4;}
    /**
     * Microcode ids are grouped per instruction, with 3, 8, 11 and 4 entries; getPositions must
     * keep the same length and order.
     */
    public int[] getMicrocodes() {
	int[] cmds = {
	    11, 55, 10,

	    14, 18, 3, 22, 1, 9, 12, 0,

	    14, 18, 3, 38, 1, 22, 26, 1, 57, 39, 0,

	    2, 8, 54, 23
        };
	return cmds;
    }
    /**
     * Each entry is the byte offset at the end of the instruction that owns the matching
     * microcode, so 1, 4, 8 and 10 end the four instructions; the exception exits in execute add
     * the previous group's value, or 0 for the first.
     */
    public int[] getPositions() {
	int[] posns = {
	    1,1,1,

	    4,4,4,4, 4,4,4,4,

	    8,8,8,8, 8,8,8,8, 8,8,8,

	    10,10,10,10
	};
	return posns;
    }
}
