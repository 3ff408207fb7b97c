/*
 * Runs four x86 instructions against a Processor in one call. A doubleword is read from a fixed DS
 * offset into ECX, ECX is incremented and masked with 1, and a short conditional branch is decided
 * from the zero flag of the masked result. New values stay in locals until the branch target is
 * known, so a fault leaves the registers matching how far execution got. The other methods report
 * the block's byte length, instruction count, microcode table and position table.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1327342483 extends ProtectedModeTemplateBlock
{
    public int execute(Processor proc)
    {
        int count = 4;
        // The segment and address are resolved before the read, and only the read is guarded
        // because it is the one step here that can throw.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1866344);
        int loaded;

        try
        {
            loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1866344);
            // When the load faults no instruction has completed, so EIP stays at the block start
            // and no register or flag is written before the handler runs.
            proc.eip += 0;
            proc.handleProtectedModeException(e);
            return count;
        }

        // ECX is stored, reloaded, incremented and stored again, and only the final value, newEcx,
        // reaches proc.ecx. For example, a loaded value of 5 becomes 6, and 6 AND 1 gives 0.
        int ecxAfterLoad = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loaded);
        int incremented = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecxAfterLoad));
        int ecxAfterInc = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(incremented);
        int masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecxAfterInc),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1));
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(masked);

        Segment cs = proc.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 12);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(10);
        // A masked value of 0 sets the zero flag. The branch combines that flag with the next EIP
        // (block start plus 12) and the signed byte offset 10.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(masked);
        int jumpEip;

        try
        {
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, offset, zflag);
        } catch (ProcessorException e)
        {
            // A fault in the branch still commits ECX and all six flags, because the three earlier
            // instructions have completed. EIP is advanced by 10, the end of the third instruction
            // in getPositions, before the handler runs.
            int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(masked);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setAuxiliaryCarryFlag(aflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);
            proc.ecx = faultEcx;
            proc.eip += 10;
            proc.handleProtectedModeException(e);
            return count;
        }

        // The flags are computed only after the branch succeeds and are then set together with EIP
        // and ECX.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(masked);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(incremented);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(masked);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(oflag);
        proc.setSignFlag(sflag);
        proc.setZeroFlag(zflag);
        proc.setAuxiliaryCarryFlag(aflag);
        proc.setParityFlag(pflag);
        proc.setCarryFlag(cflag);
        proc.eip = jumpEip;
        proc.ecx = newEcx;
        // Returns the number of x86 instructions run, which equals getX86Count; both fault paths
        // return the same value.
        return count;
    }

    public int getX86Length()
    {
        return 12;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        // This array has the same length as the one getPositions returns.
        return new int[] {14, 229, 31336, 169, 205, 0, 203, 54, 205, 170, 203, 168, 1, 57, 205, 191, 2, 8, 10, 23};
    }

    public int[] getPositions()
    {
        // The positions rise to 12, the byte length that getX86Length reports.
        return new int[] {6, 6, 6, 6, 6, 6, 7, 7, 7, 7, 10, 10, 10, 10, 10, 10, 12, 12, 12, 12};
    }
}
