/*
 * Runs seven x86 instructions as one compiled block for the protected-mode emulator, working on
 * the Processor's registers. execute reads a dword counter at DS offset 1935132, increments it,
 * masks it to 0..255 and writes it back. It then uses the counter to read one byte at DS offset
 * 1934876 plus EAX, masks EAX with 255 again and pops the return EIP from SS:ESP. Flags, EAX, EIP
 * and ESP stay in locals and reach the Processor only at the end, or in the catch of the memory
 * step that faults.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The class has no fields, so all state it reads or changes lives in the Processor passed to
 * execute.
 */
public class FAST_PM_340398297 extends ProtectedModeTemplateBlock
{
    @Override
    public int execute(Processor core)
    {
        // index is 7 and is returned on every path, including each fault path, and equals
        // getX86Count.
        int index = 7;
        Segment temp_ds;
        // DS is read once here, and the later store and byte load reuse temp_ds, so all three
        // memory accesses go through the segment read at entry.
        Segment temp_seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(temp_ds = core.ds);
        int temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1935132);
        int temp_reg0;
        // Nothing has been committed yet, so a fault on this first read changes no register or
        // flag before handleProtectedModeException runs.
        try {
            temp_reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(temp_seg0, temp_addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1935132);
            // EIP advances by 0 because the faulting instruction is the first one in the block.
            core.eip += 0;
            core.handleProtectedModeException(e);
            return index;
        }
        Segment temp_seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(temp_ds);
        int temp_addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1935132);
        int temp_inc;
        int temp_eax;
        // The loaded dword becomes EAX and is incremented, and the next lines mask it with 255.
        // For example, a stored 255 becomes 256, and 256 AND 255 = 0, so the counter wraps to 0.
        temp_inc = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_reg0)));
        int temp_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_inc));
        int temp_reg2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255);
        temp_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(temp_reg1, temp_reg2));
        int temp_reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(temp_eax);
        // The write goes back to offset 1935132, where the counter was read. Once it succeeds
        // memory has changed, so each later fault path must commit the EAX and flags of every
        // instruction up to this point.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(temp_seg1, temp_addr1, temp_reg3);
        } catch (ProcessorException e) {
            // The store did not happen, so the state committed is the state after the first AND.
            // PF, ZF and SF come from temp_inc AND 255, which is the value of temp_eax, and AF
            // comes from the increment.
            boolean _cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean _pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_inc)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            boolean _aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(temp_inc);
            boolean _zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_inc)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            boolean _sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_inc)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            boolean _oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1935132);
            core.setOverflowFlag(_oflag);
            core.setSignFlag(_sflag);
            core.setZeroFlag(_zflag);
            core.setAuxiliaryCarryFlag(_aflag);
            core.setParityFlag(_pflag);
            core.setCarryFlag(_cflag);
            core.eax = temp_eax;
            // 11 is the byte offset where the store begins, because the first three instructions
            // take 5, 1 and 5 bytes, matching the 5, 6 and 11 in getPositions.
            core.eip += 11;
            core.handleProtectedModeException(e);
            return index;
        }
        Segment temp_seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(temp_ds);
        // The address is EAX plus 1934876. After the mask EAX is 0..255, so the byte read falls in
        // 1934876..1935131, which stops one below the counter's offset 1935132 (1934876 + 256).
        int temp_addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), temp_eax), 1934876);
        int temp_data0;
        try {
            temp_data0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(temp_seg2, temp_addr2);
        } catch (ProcessorException e) {
            // The committed state is the same as on the store fault, since the store changes no
            // register or flag. Only EIP differs: it moves to offset 16, where the byte load
            // starts.
            boolean _cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean _pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_inc)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            boolean _aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(temp_inc);
            boolean _zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_inc)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            boolean _sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_inc)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            boolean _oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), temp_eax), 1934876);
            core.setOverflowFlag(_oflag);
            core.setSignFlag(_sflag);
            core.setZeroFlag(_zflag);
            core.setAuxiliaryCarryFlag(_aflag);
            core.setParityFlag(_pflag);
            core.setCarryFlag(_cflag);
            core.eax = temp_eax;
            core.eip += 16;
            core.handleProtectedModeException(e);
            return index;
        }
        // The RET read uses the SS and ESP sampled here, and the new ESP is computed only after
        // the EIP read succeeds.
        Segment temp_ss = core.ss;
        int temp_esp = core.esp;
        int temp_eip;
        try {
            temp_eip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(temp_ss, temp_esp);
        } catch (ProcessorException e) {
            int temp_and;
            // On a RET fault the byte load and the second AND have already run, so their result is
            // committed. The fetched byte goes in through the AL store, EAX is masked with 255,
            // and PF, ZF and SF now come from temp_and. ESP is left unchanged and EIP moves to
            // offset 27, where the RET starts.
            int temp_eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_and = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(temp_eax, temp_data0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            boolean _cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean _pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(temp_and);
            boolean _aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(temp_inc);
            boolean _zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(temp_and);
            boolean _sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(temp_and);
            boolean _oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            core.setOverflowFlag(_oflag);
            core.setSignFlag(_sflag);
            core.setZeroFlag(_zflag);
            core.setAuxiliaryCarryFlag(_aflag);
            core.setParityFlag(_pflag);
            core.setCarryFlag(_cflag);
            core.eax = temp_eax1;
            core.eip += 27;
            core.handleProtectedModeException(e);
            return index;
        }
        int temp_and;
        // This repeats the computation of the RET fault path, and after it comes the new ESP from
        // the pop.
        int temp_eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_and = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(temp_eax, temp_data0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
        int temp_newesp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(temp_ss, temp_esp);
        // CF and OF come from the operand-less bitwise-flag helpers, and AF still comes from the
        // increment because neither AND step computes one here.
        boolean _cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean _pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(temp_and);
        boolean _aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(temp_inc);
        boolean _zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(temp_and);
        boolean _sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(temp_and);
        boolean _oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        core.setOverflowFlag(_oflag);
        core.setSignFlag(_sflag);
        core.setZeroFlag(_zflag);
        core.setAuxiliaryCarryFlag(_aflag);
        core.setParityFlag(_pflag);
        core.setCarryFlag(_cflag);
        // These registers change only after every memory step has passed. EIP becomes the popped
        // return address, so execution goes on wherever the RET lands rather than after byte 28.
        core.eip = temp_eip;
        core.esp = temp_newesp;
        core.eax = temp_eax1;
        return index;
    }
	
    /**
     * The block covers 28 bytes of x86 code, the last value in getPositions, split as 5, 1, 5, 5,
     * 6, 5 and 1 bytes across the seven instructions.
     */
    public int getX86Length()
    {
        return 28;
    }
	
    /**
     * There are seven x86 instructions, matching the value execute returns.
     */
    public int getX86Count()
    {
        return 7;
    }
	
    public int[] getMicrocodes()
    {
        // This array holds 37 entries, as many as getPositions, and the two line up by index.
        int[] ret = new int[]{14, 229, -30948, 169, 155, 0, 152, 54, 155, 170, 152, 168, 255, 57, 155, 191, 152, 14, 229, -30948, 161, 0, 14, 307, 229, -31204, 22, 24, 0, 152, 168, 255, 57, 155, 191, 2, 475};
        return ret;
    }
	
    public int[] getPositions()
    {
        // Values never decrease and take seven distinct values, one for each instruction, each
        // being the byte offset where that instruction ends. A run of equal values groups one
        // instruction's microcodes, as the first six entries of 5 do for the 5-byte first
        // instruction.
        int[] ret = new int[]{5, 5, 5, 5, 5, 5, 6, 6, 6, 6, 11, 11, 11, 11, 11, 11, 16, 16, 16, 16, 16, 16, 22, 22, 22, 22, 22, 22, 22, 27, 27, 27, 27, 27, 27, 28, 28};
        return ret;
    }

}
