/*
 * Runs a fixed sequence of five x86 instructions, 11 bytes long, against the processor state in
 * protected mode. It pushes EDI, lowers ESP by a further 4 and stores EBX at the new top of stack,
 * ANDs EAX with itself to set flags, then takes the next EIP from a conditional jump on the
 * overflow and sign flags. Register and flag results are held in locals and written to proc only
 * at the end, or in the catch block of the step that faulted. Each catch block commits the results
 * of the instructions that ran before the faulting one. getMicrocodes and getPositions describe
 * the same block as two parallel 21-entry arrays, and getX86Length and getX86Count give its byte
 * length and instruction count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__2045932356 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 5 on every path, including after a fault, which is the same value getX86Count
     * reports.
     */
    public int execute(Processor proc)
    {
        int retval = 5;
        Segment ss = proc.ss;
        // EDI is read first because the push writes it at the current ESP. The stack pointer is
        // only read here: proc.esp stays unchanged until a later commit.
        int reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(proc.edi);
        int esp = proc.esp;
        try {
            // If this write faults, nothing has been committed yet. EIP is therefore left on the
            // first instruction (offset 0), and the exception handler sees the processor state
            // exactly as it was on entry.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_EDI_edi, esp);
        } catch(ProcessorException e) {
            proc.eip += 0;
            proc.handleProtectedModeException(e);
            return retval;
        }
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The post-push ESP is derived from the saved original value rather than read back from
        // proc, because proc.esp was never updated. The subtraction of 4 below then gives the slot
        // for EBX. For example, a post-push ESP of 0x0FFC becomes 0x0FF8, which addresses the EBX
        // store at offset 0.
        int reg0_nef_LOAD0_ESP_esp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp));
        int reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        int reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp, reg1_nef_LOAD1_ID_immediate);
        int esp_nef_STORE0_ESP_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(reg0_nef_SUB_reg0_reg1);
        int addr0_nef_ADDR_ESP_addr0_esp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp_nef_STORE0_ESP_reg0);
        int reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(proc.ebx);
        try {
            // A fault here comes after the push and the subtraction have logically completed, so
            // the handler below commits their results.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0_nef_ADDR_ESP_addr0_esp, reg0_nef_LOAD0_EBX_ebx);
        } catch(ProcessorException e) {
            // The six flags of the subtraction are computed only on this path. On the normal path
            // the later AND replaces most of them.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESP_esp), reg1_nef_LOAD1_ID_immediate);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESP_esp));
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESP_esp));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp_nef_STORE0_ESP_reg0);
            proc.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            proc.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            proc.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            proc.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            proc.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            proc.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            // ESP takes the value after both the push and the subtraction. EIP moves forward by 4,
            // the offset that ends the second run in getPositions, so the handler sees EIP at the
            // faulting store.
            proc.esp = esp_nef_STORE0_ESP_reg0;
            proc.eip += 4;
            proc.handleProtectedModeException(e);
            return retval;
        }
        Segment cs = proc.cs;
        // This is the fall-through EIP: the current EIP plus the whole 11-byte block length, used
        // as the base the jump works from.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 11);
        // 92 is the byte immediate handed to the jump helper together with the fall-through EIP.
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(92);
        // The AND's flags feed the jump directly. The overflow flag comes from a helper that takes
        // no operand, and the sign flag from EAX ANDed with itself. EAX is never written back, so
        // only flags change.
        boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        int eax = proc.eax;
        int reg0_nef_AND_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
        boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
        int eip_nef_JL_O8_cs_eip_reg0_oflag_sflag;
        try {
            // The jump helper can throw. Its result reaches proc.eip only after the earlier
            // instructions' effects are committed below.
            eip_nef_JL_O8_cs_eip_reg0_oflag_sflag = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, oflag_nef_BITWISE_FLAGS_O32, sflag_nef_BITWISE_FLAGS_O32_reg0);
        } catch(ProcessorException e) {
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESP_esp));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            proc.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            proc.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            proc.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            proc.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            proc.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            proc.esp = esp_nef_STORE0_ESP_reg0;
            // EIP advances by 9, the offset that ends the fourth run in getPositions. The handler
            // therefore sees EIP at the jump, while flags and ESP already hold the earlier
            // instructions' results.
            proc.eip += 9;
            proc.handleProtectedModeException(e);
            return retval;
        }
        boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESP_esp));
        boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
        proc.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
        proc.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
        proc.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        proc.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
        proc.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
        // On normal completion, EIP comes straight from the jump helper's result instead of being
        // incremented, and ESP gets the value computed from the push and the subtraction.
        proc.eip = eip_nef_JL_O8_cs_eip_reg0_oflag_sflag;
        proc.esp = esp_nef_STORE0_ESP_reg0;
        return retval;
    }

    /**
     * Byte length of the x86 code this block covers; it must match the 11 passed to the EIP update
     * in execute.
     */
    public int getX86Length(){
        return 11;
    }

    /**
     * Number of x86 instructions in the block, equal to the retval that execute returns.
     */
    public int getX86Count(){
        return 5;
    }

    /**
     * Microcode sequence for the block, read index by index alongside getPositions. A new array is
     * built on every call.
     */
    public int[] getMicrocodes(){
        int[] uinsts = new int[ 21];
        uinsts[0] = 208;
        uinsts[1] = 514;
        uinsts[2] = 240;
        uinsts[3] = 168;
        uinsts[4] = 4;
        uinsts[5] = 16;
        uinsts[6] = 256;
        uinsts[7] = 167;
        uinsts[8] = 199;
        uinsts[9] = 5;
        uinsts[10] = 311;
        uinsts[11] = 161;
        uinsts[12] = 0;
        uinsts[13] = 152;
        uinsts[14] = 192;
        uinsts[15] = 57;
        uinsts[16] = 191;
        uinsts[17] = 2;
        uinsts[18] = 8;
        uinsts[19] = 92;
        uinsts[20] = 105;
        return uinsts;
    }

    /**
     * Parallel to getMicrocodes: entry i gives a byte offset within the block for microcode i. The
     * values never decrease and form five runs ending at 1, 4, 7, 9 and 11, matching the five
     * instructions, and the last equals getX86Length.
     */
    public int[] getPositions(){
        int[] positions = new int[21];
        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 7;
        positions[9] = 7;
        positions[10] = 7;
        positions[11] = 7;
        positions[12] = 7;
        positions[13] = 9;
        positions[14] = 9;
        positions[15] = 9;
        positions[16] = 9;
        positions[17] = 11;
        positions[18] = 11;
        positions[19] = 11;
        positions[20] = 11;
        return positions;
    }
}
