/*
 * Runs a two-instruction protected-mode block. It reads a dword from the SS segment at ESP plus
 * 20, subtracts it from ESI to set the six arithmetic flags, and picks the next EIP with the
 * not-zero jump helper. No general register changes, and only the flags and EIP are written to
 * proc, after both the load and the jump have returned. A ProcessorException from either step goes
 * to the processor after earlier work is committed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_879119416 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 2 on every path, including both fault paths.
     */
    public int execute(Processor proc)
    {
        int x86Count = 2;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(proc.ss);
        // The stack address is ESP plus the byte immediate 20. Example: ESP 0x1000 gives 0x1014.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                proc.esp), 20);
        int reg1;
        try
        {
            // A fault here happens before any state is written, so the catch leaves EIP and the
            // flags where they were.
            reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException pe)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                    proc.esp), 20);
            proc.eip += 0;
            proc.handleProtectedModeException(pe);
            return x86Count;
        }
        Segment cs = proc.cs;
        // nextEip is EIP moved by the block length 6. The helper combines it with offset 6 and the
        // zero flag.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 6);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        int esiValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(proc.esi);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(esiValue, reg1);
        // Example: ESI 5 and a loaded 5 give difference 0 and zeroFlag true, so the not-zero jump
        // helper receives a set flag.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        int newEip;
        try
        {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zeroFlag);
        }
        catch (ProcessorException pe)
        {
            // commit the compare flags before handling the faulting jump
            int subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(esiValue);
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand, reg1);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    reg1, subOperand);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    reg1, subOperand);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(overflowFlag);
            proc.setSignFlag(signFlag);
            proc.setZeroFlag(zeroFlag);
            proc.setAuxiliaryCarryFlag(auxCarryFlag);
            proc.setParityFlag(parityFlag);
            proc.setCarryFlag(carryFlag);
            // EIP moves by 4, short of the 6-byte block, before the exception is passed on.
            proc.eip += 4;
            proc.handleProtectedModeException(pe);
            return x86Count;
        }
        // The remaining flags are derived only after the jump has returned, with subOperand taken
        // from ESI.
        int subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(esiValue);
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand, reg1);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                reg1, subOperand);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                reg1, subOperand);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(overflowFlag);
        proc.setSignFlag(signFlag);
        proc.setZeroFlag(zeroFlag);
        proc.setAuxiliaryCarryFlag(auxCarryFlag);
        proc.setParityFlag(parityFlag);
        proc.setCarryFlag(carryFlag);
        // EIP is the only register written here. ESI and ESP are read but never changed.
        proc.eip = newEip;
        return x86Count;
    }
    /**
     * Agrees with the 6 passed to the EIP update and with the last entry of getPositions.
     */
    public int getX86Length() { return 6; }
    public int getX86Count() { return 2; }
    /**
     * Builds 13 microcode entries, paired index by index with getPositions.
     */
    public int[] getMicrocodes() {int[] codes = new int[13];
codes[0] = 204;
codes[1] = 5;
codes[2] = 311;
codes[3] = 3;
codes[4] = 20;
codes[5] = 215;
codes[6] = 16;
codes[7] = 167;
codes[8] = 0;
codes[9] = 2;
codes[10] = 8;
codes[11] = 6;
codes[12] = 23;
return codes; }
    /**
     * The first nine entries are 4 and the last four are 6. The final value matches getX86Length.
     */
    public int[] getPositions() {int[] codes = new int[13];
codes[0] = 4;
codes[1] = 4;
codes[2] = 4;
codes[3] = 4;
codes[4] = 4;
codes[5] = 4;
codes[6] = 4;
codes[7] = 4;
codes[8] = 4;
codes[9] = 6;
codes[10] = 6;
codes[11] = 6;
codes[12] = 6;
return codes; }
}
