/*
 * Runs a five-instruction protected-mode sequence spanning 22 bytes. It builds a value from EDI
 * and writes it as a dword to SS at ESP plus 1280. It then recomputes EDX from an EBP-based
 * address, derives flags from EAX minus 1, and resolves a jump through the JNZ helper using the
 * zero flag. Two steps can throw ProcessorException: the memory write and the jump. Each has its
 * own catch, which commits what the earlier instructions produced, moves EIP to the instruction
 * that threw and passes the exception to the Processor. EDX, the flags and EIP stay in locals and
 * are written to cpu only at the exits.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1469371528 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int x86Count = 5;
        int neip;
        int immediate;
        int target;
        int result;
        int edi;
        int edxValue;
        int operand2;
        int operand1;
        int operand0;
        boolean condition5;
        boolean condition4;
        boolean condition3;
        boolean condition2;
        boolean condition1;
        boolean condition0;
        int addr0;
        Segment seg0;
        // The store goes to the SS segment, at ESP plus the 32-bit immediate 1280.
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 1280);
        // EDI is read once, and the same local feeds both EDI address steps and the recomputation
        // in the first catch.
        edi = cpu.edi;
        // The EDI address step is applied twice, starting from 0. The address helper gets no
        // segment, so the address itself becomes the value, which passes through the EDX store and
        // reload helpers to become the dword written below.
        operand0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0, edi), edi))));
        try
        {
                // If this write throws, only the first instruction counts as done.
                ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, operand0);
        }
        catch (ProcessorException pe)
        {
        // Rebuilds the same EDI-derived value so that EDX holds it when the exception is passed
        // on, matching a state where the first instruction finished but the store did not.
        edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0, edi), edi)));
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esp), 1280);
        cpu.edx = edxValue;
        // 3 is the first end offset in getPositions, so EIP lands on the store that threw.
        cpu.eip = cpu.eip + 3;
        cpu.handleProtectedModeException(pe);
        return x86Count;
        }
        // On success, edxValue is replaced by this EBP-derived value before anything is written
        // back. The EDI-derived value therefore reaches only memory, never cpu.edx.
        edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), cpu.ebp)));
        Segment cs = cpu.cs;
        // neip is EIP advanced by all 22 bytes; only the jump helper uses it, together with
        // immediate 50.
        neip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 22);
        immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(50);
        operand0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        operand1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1);
        // cpu.eax is never assigned in this method, so EAX minus 1 drives the flags and the jump
        // while EAX keeps its value.
        result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(operand0, operand1);
        condition3 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
        try
        {
                target = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, neip, immediate, condition3);
        }
        catch (ProcessorException pe)
        {
        // If the jump throws, the first four instructions have completed, including the memory
        // write. EDX and all six flags are therefore committed here.
        edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), cpu.ebp)));
        operand2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(operand0);
        condition0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(operand2, operand1);
        condition1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        condition2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, operand1, operand2);
        condition4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
        condition5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, operand1, operand2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(condition5);
        cpu.setSignFlag(condition4);
        cpu.setZeroFlag(condition3);
        cpu.setAuxiliaryCarryFlag(condition2);
        cpu.setParityFlag(condition1);
        cpu.setCarryFlag(condition0);
        cpu.edx = edxValue;
        // 20 is the fourth end offset in getPositions, so EIP points at the jump, which spans
        // offsets 20 to 22.
        cpu.eip = cpu.eip + 20;
        cpu.handleProtectedModeException(pe);
        return x86Count;
        }
        operand2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(operand0);
        condition0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(operand2, operand1);
        condition1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        condition2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, operand1, operand2);
        condition4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
        condition5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, operand1, operand2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The normal exit commits the same flags, then takes EIP from the helper's target and EDX
        // from the EBP-derived value.
        cpu.setOverflowFlag(condition5);
        cpu.setSignFlag(condition4);
        cpu.setZeroFlag(condition3);
        cpu.setAuxiliaryCarryFlag(condition2);
        cpu.setParityFlag(condition1);
        cpu.setCarryFlag(condition0);
        cpu.eip = target;
        cpu.edx = edxValue;
        return x86Count;
    }

    public int getX86Length()
    {
        return 22;
    }

    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        // This fixed table is index-aligned with the 29 entries of getPositions.
        int[] array = new int[29];
        array[0] = 14;
        array[1] = 314;
        array[2] = 314;
        array[3] = 79;
        array[4] = 209;
        array[5] = 0;
        array[6] = 220;
        array[7] = 5;
        array[8] = 311;
        array[9] = 229;
        array[10] = 1280;
        array[11] = 161;
        array[12] = 0;
        array[13] = 14;
        array[14] = 229;
        array[15] = 0;
        array[16] = 324;
        array[17] = 79;
        array[18] = 209;
        array[19] = 0;
        array[20] = 152;
        array[21] = 168;
        array[22] = 1;
        array[23] = 16;
        array[24] = 167;
        array[25] = 2;
        array[26] = 8;
        array[27] = 50;
        array[28] = 23;
        return array;
    }

    public int[] getPositions()
    {
        // Entries step through 3, 10, 17, 20 and 22: five end offsets for the five counted
        // instructions, with 22 equal to getX86Length. The catch blocks use 3 and 20 to place EIP
        // on the instruction that threw.
        int[] array = new int[29];
        array[0] = 3;
        array[1] = 3;
        array[2] = 3;
        array[3] = 3;
        array[4] = 3;
        array[5] = 3;
        array[6] = 10;
        array[7] = 10;
        array[8] = 10;
        array[9] = 10;
        array[10] = 10;
        array[11] = 10;
        array[12] = 10;
        array[13] = 17;
        array[14] = 17;
        array[15] = 17;
        array[16] = 17;
        array[17] = 17;
        array[18] = 17;
        array[19] = 17;
        array[20] = 20;
        array[21] = 20;
        array[22] = 20;
        array[23] = 20;
        array[24] = 20;
        array[25] = 22;
        array[26] = 22;
        array[27] = 22;
        array[28] = 22;
        return array;
    }
}
