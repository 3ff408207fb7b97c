/*
 * Runs a fixed group of seven x86 instructions against a Processor in protected mode. It reads DS,
 * EBX and EDX once at the start, then works only on local copies. It writes the new EBX, EDI,
 * flags and EIP back to the cpu at the end. Each memory access and the final jump sits in its own
 * try block. If that step throws ProcessorException, its catch block commits only the state from
 * the instructions already finished, moves EIP to the start of the failing instruction, and passes
 * the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Keeps no fields, so execute holds all of its working values in locals and no state carries over
 * from one call to the next on the same instance.
 */
public class FAST_PM_1604107771 extends ProtectedModeTemplateBlock
{
    /**
     * Nothing to set up, since the class declares no fields.
     */
    public FAST_PM_1604107771() 
    {
    }

    /**
     * Returns 7 on every path, the same figure getX86Count reports, whether the block ran to the
     * end or stopped on a ProcessorException. The shown code writes cpu registers and flags only
     * at the end or inside a catch block, never partway through. Any edit must keep each catch
     * block committing exactly the results of the instructions before the failing one.
     */
    public int execute(Processor cpu)
    {
        // DS is read once into this local. Every later memory access passes this same Segment
        // reference through seg0_nef_LOAD_SEG_DS_ds, so reassigning cpu.ds during the block would
        // not change which segment these accesses use.
        Segment cpu_seg_ds=cpu.ds;
        Segment microcode_0=cpu_seg_ds;
        Segment microcode_1=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(microcode_0);
        int microcode_2=2678976;
        // First instruction: a byte read from DS, at an address built from a starting value of 0
        // and the fixed immediate 2678976.
        int microcode_3=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,microcode_2);
        int microcode_4;
        try
        {
            // This read is the only step of the first instruction that can throw, so when it fails
            // no result of the block exists yet.
            microcode_4=ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(microcode_1,microcode_3);
        }
        catch (ProcessorException e)
        {
            // Nothing has been committed yet, so EIP stays on the first instruction (the += 0) and
            // only the exception is passed on.
            microcode_2=2678976;
            microcode_3=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,microcode_2);
            cpu.eip+=0;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        // EBX is read once here. The loaded byte is merged into this copy through the BL store
        // helper, and microcode_8 keeps the merged value for every later commit to cpu.ebx.
        int cpu_reg_ebx=cpu.ebx;
        int microcode_5=cpu_reg_ebx;
        int microcode_6=microcode_4;
        int microcode_7=ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(microcode_5,microcode_6);
        int microcode_8=microcode_7;
        // DS goes through the load helper again for this instruction, always from the same
        // microcode_0 captured at the start.
        microcode_1=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(microcode_0);
        int microcode_9=ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Base of the dword table read: a fresh address from MEM_RESET combined with the immediate
        // 1890448. The shifted register is added to it after the shift.
        int microcode_20=1890448;
        int microcode_21=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(microcode_9,microcode_20);
        // EDX is read once. microcode_10 then serves as the EDX value for the rest of the block,
        // including the later store address and every catch block that rebuilds the shift.
        int cpu_reg_edx=cpu.edx;
        int microcode_10=cpu_reg_edx;
        int microcode_11=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(microcode_10);
        // The EDX value is moved into the EDI copy first, and the shift then works on EDI rather
        // than on EDX.
        int microcode_12=ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(microcode_11);
        int microcode_14=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(microcode_12);
        // Shift count 13, loaded as an immediate and used by both the shift and the flag helpers
        // in the catch blocks. For example, EDX = 0x00006000 (24576) gives 24576 >> 13 = 3 in EDI.
        int microcode_15=13;
        int microcode_16=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(microcode_15);
        int microcode_17=ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(microcode_14,microcode_16);
        int microcode_18=ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(microcode_17);
        // The table address comes from the base above and the shifted EDI. The shift therefore has
        // to finish before this address exists.
        int microcode_22=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(microcode_21,microcode_18);
        int microcode_23;
        try
        {
            // Dword read at the table address. Its result replaces EDI below, and every
            // instruction after this point uses that new EDI.
            microcode_23=ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(microcode_1,microcode_22);
        }
        catch (ProcessorException e)
        {
            // The table read failed after three instructions had finished: the byte load, the move
            // and the shift. The handler rebuilds their results and the shift's flags from the
            // saved inputs, then commits them.
            microcode_7=ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(microcode_5,microcode_6);
            microcode_8=microcode_7;
            microcode_11=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(microcode_10);
            microcode_12=ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(microcode_11);
            microcode_14=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(microcode_12);
            microcode_16=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(microcode_15);
            microcode_17=ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(microcode_14,microcode_16);
            microcode_18=ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(microcode_17);
            // Each flag helper takes that flag's current value from cpu together with the shift
            // operands. The five new flag values are all worked out before any of them is written
            // back.
            boolean microcode_24=cpu.getCarryFlag();
            microcode_11=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(microcode_10);
            microcode_12=ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(microcode_11);
            microcode_14=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(microcode_12);
            int microcode_25=ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(microcode_14);
            microcode_16=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(microcode_15);
            int microcode_26=ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(microcode_16);
            boolean microcode_27=ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(microcode_24,microcode_25,microcode_26);
            microcode_24=cpu.getParityFlag();
            microcode_11=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(microcode_10);
            microcode_12=ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(microcode_11);
            microcode_14=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(microcode_12);
            microcode_16=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(microcode_15);
            microcode_17=ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(microcode_14,microcode_16);
            microcode_16=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(microcode_15);
            int microcode_28=ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(microcode_16);
            boolean microcode_29=ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(microcode_24,microcode_17,microcode_28);
            microcode_24=cpu.getZeroFlag();
            microcode_11=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(microcode_10);
            microcode_12=ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(microcode_11);
            microcode_14=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(microcode_12);
            microcode_16=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(microcode_15);
            microcode_17=ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(microcode_14,microcode_16);
            microcode_16=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(microcode_15);
            microcode_28=ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(microcode_16);
            boolean microcode_30=ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(microcode_24,microcode_17,microcode_28);
            microcode_24=cpu.getSignFlag();
            microcode_11=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(microcode_10);
            microcode_12=ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(microcode_11);
            microcode_14=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(microcode_12);
            microcode_16=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(microcode_15);
            microcode_17=ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(microcode_14,microcode_16);
            microcode_16=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(microcode_15);
            microcode_28=ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(microcode_16);
            boolean microcode_31=ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(microcode_24,microcode_17,microcode_28);
            microcode_24=cpu.getOverflowFlag();
            microcode_11=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(microcode_10);
            microcode_12=ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(microcode_11);
            microcode_14=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(microcode_12);
            microcode_25=ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(microcode_14);
            microcode_16=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(microcode_15);
            microcode_26=ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(microcode_16);
            boolean microcode_32=ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(microcode_24,microcode_25,microcode_26);
            // The table address and its EDI input are recomputed here, the same way as on the
            // normal path.
            microcode_9=ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            microcode_21=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(microcode_9,microcode_20);
            microcode_11=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(microcode_10);
            microcode_12=ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(microcode_11);
            microcode_14=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(microcode_12);
            microcode_16=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(microcode_15);
            microcode_17=ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(microcode_14,microcode_16);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(microcode_21,ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(microcode_17));
            // Commit order: the five flags, then EDI as the shifted value (not yet the loaded
            // dword), then EBX with its new low byte. EIP then moves 11 bytes to the start of the
            // failing read before the exception is handled.
            cpu.setOverflowFlag(microcode_32);
            cpu.setSignFlag(microcode_31);
            cpu.setZeroFlag(microcode_30);
            cpu.setParityFlag(microcode_29);
            cpu.setCarryFlag(microcode_27);
            cpu.edi=microcode_18;
            cpu.ebx=microcode_8;
            cpu.eip+=11;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        // Third instruction: the loaded dword becomes the new EDI (microcode_34). The store
        // address then combines that EDI with the EDX copy from earlier.
        int microcode_33=microcode_23;
        microcode_1=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(microcode_0);
        microcode_9=ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int microcode_34=ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(microcode_33);
        int microcode_35=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(microcode_9,microcode_34);
        int microcode_36=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(microcode_35,microcode_10);
        // The byte written is BL taken from the updated EBX copy, so it is the byte the first
        // instruction read.
        int microcode_44=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(microcode_8);
        try
        {
            // Byte write through DS. If it throws, EDI already holds the loaded dword, and the
            // handler commits that value.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(microcode_1,microcode_36,microcode_44);
        }
        catch (ProcessorException e)
        {
            // The shift is still the last finished instruction that sets flags, so this handler
            // rebuilds the same five flags as the one before it.
            boolean microcode_24=cpu.getCarryFlag();
            microcode_11=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(microcode_10);
            microcode_12=ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(microcode_11);
            microcode_14=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(microcode_12);
            int microcode_25=ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(microcode_14);
            microcode_16=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(microcode_15);
            int microcode_26=ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(microcode_16);
            boolean microcode_27=ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(microcode_24,microcode_25,microcode_26);
            microcode_24=cpu.getParityFlag();
            microcode_11=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(microcode_10);
            microcode_12=ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(microcode_11);
            microcode_14=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(microcode_12);
            microcode_16=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(microcode_15);
            microcode_17=ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(microcode_14,microcode_16);
            microcode_16=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(microcode_15);
            int microcode_28=ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(microcode_16);
            boolean microcode_29=ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(microcode_24,microcode_17,microcode_28);
            microcode_24=cpu.getZeroFlag();
            microcode_11=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(microcode_10);
            microcode_12=ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(microcode_11);
            microcode_14=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(microcode_12);
            microcode_16=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(microcode_15);
            microcode_17=ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(microcode_14,microcode_16);
            microcode_16=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(microcode_15);
            microcode_28=ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(microcode_16);
            boolean microcode_30=ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(microcode_24,microcode_17,microcode_28);
            microcode_24=cpu.getSignFlag();
            microcode_11=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(microcode_10);
            microcode_12=ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(microcode_11);
            microcode_14=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(microcode_12);
            microcode_16=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(microcode_15);
            microcode_17=ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(microcode_14,microcode_16);
            microcode_16=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(microcode_15);
            microcode_28=ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(microcode_16);
            boolean microcode_31=ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(microcode_24,microcode_17,microcode_28);
            microcode_24=cpu.getOverflowFlag();
            microcode_11=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(microcode_10);
            microcode_12=ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(microcode_11);
            microcode_14=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(microcode_12);
            microcode_25=ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(microcode_14);
            microcode_16=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(microcode_15);
            microcode_26=ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(microcode_16);
            boolean microcode_32=ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(microcode_24,microcode_25,microcode_26);
            microcode_9=ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            microcode_35=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(microcode_9,microcode_34);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(microcode_35,microcode_10);
            cpu.setOverflowFlag(microcode_32);
            cpu.setSignFlag(microcode_31);
            cpu.setZeroFlag(microcode_30);
            cpu.setParityFlag(microcode_29);
            cpu.setCarryFlag(microcode_27);
            // EDI now commits the loaded dword instead of the shifted value. EIP advances 18 bytes
            // to the start of the store.
            cpu.edi=microcode_34;
            cpu.ebx=microcode_8;
            cpu.eip+=18;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        microcode_1=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(microcode_0);
        microcode_9=ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Next instruction: one byte read from DS at the fixed offset 1889858, starting from a
        // fresh address.
        int microcode_47=1889858;
        int microcode_48=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(microcode_9,microcode_47);
        int microcode_49;
        try
        {
            microcode_49=ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(microcode_1,microcode_48);
        }
        catch (ProcessorException e)
        {
            // A failed read here leaves the same registers and flags to commit as the store
            // handler does. Only the EIP advance differs.
            boolean microcode_24=cpu.getCarryFlag();
            microcode_11=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(microcode_10);
            microcode_12=ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(microcode_11);
            microcode_14=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(microcode_12);
            int microcode_25=ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(microcode_14);
            microcode_16=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(microcode_15);
            int microcode_26=ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(microcode_16);
            boolean microcode_27=ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(microcode_24,microcode_25,microcode_26);
            microcode_24=cpu.getParityFlag();
            microcode_11=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(microcode_10);
            microcode_12=ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(microcode_11);
            microcode_14=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(microcode_12);
            microcode_16=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(microcode_15);
            microcode_17=ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(microcode_14,microcode_16);
            microcode_16=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(microcode_15);
            int microcode_28=ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(microcode_16);
            boolean microcode_29=ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(microcode_24,microcode_17,microcode_28);
            microcode_24=cpu.getZeroFlag();
            microcode_11=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(microcode_10);
            microcode_12=ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(microcode_11);
            microcode_14=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(microcode_12);
            microcode_16=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(microcode_15);
            microcode_17=ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(microcode_14,microcode_16);
            microcode_16=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(microcode_15);
            microcode_28=ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(microcode_16);
            boolean microcode_30=ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(microcode_24,microcode_17,microcode_28);
            microcode_24=cpu.getSignFlag();
            microcode_11=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(microcode_10);
            microcode_12=ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(microcode_11);
            microcode_14=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(microcode_12);
            microcode_16=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(microcode_15);
            microcode_17=ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(microcode_14,microcode_16);
            microcode_16=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(microcode_15);
            microcode_28=ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(microcode_16);
            boolean microcode_31=ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(microcode_24,microcode_17,microcode_28);
            microcode_24=cpu.getOverflowFlag();
            microcode_11=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(microcode_10);
            microcode_12=ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(microcode_11);
            microcode_14=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(microcode_12);
            microcode_25=ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(microcode_14);
            microcode_16=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(microcode_15);
            microcode_26=ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(microcode_16);
            boolean microcode_32=ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(microcode_24,microcode_25,microcode_26);
            microcode_9=ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(microcode_9,microcode_47);
            cpu.setOverflowFlag(microcode_32);
            cpu.setSignFlag(microcode_31);
            cpu.setZeroFlag(microcode_30);
            cpu.setParityFlag(microcode_29);
            cpu.setCarryFlag(microcode_27);
            // EDI is the loaded dword and EBX the merged value, exactly as after the store. EIP
            // moves 21 bytes to the start of the read that failed.
            cpu.edi=microcode_34;
            cpu.ebx=microcode_8;
            cpu.eip+=21;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        int microcode_50=microcode_49;
        // The jump is worked out from CS and the address just past this 30-byte block, the same
        // length getX86Length reports. The shown code has not changed cpu.eip on this path, so the
        // 30 is added to the EIP the block started from.
        Segment microcode_51=cpu.cs;
        int microcode_52=cpu.eip;
        int microcode_53=ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(microcode_52,30);
        // Displacement 29 for the conditional jump. The byte just read is ANDed with 1, and the
        // zero flag is taken from that 8-bit result. For example, 0x06 gives 0 and a set flag,
        // while 0x07 gives 1 and a clear flag.
        int microcode_54=29;
        int microcode_55=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(microcode_54);
        microcode_16=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
        microcode_17=ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(microcode_50,microcode_16);
        boolean microcode_57=ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(microcode_17);
        int microcode_56;
        try
        {
            // The jump helper takes CS, the end-of-block EIP, the displacement and the zero flag,
            // and returns the new EIP. It can throw ProcessorException.
            microcode_56=ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(microcode_51,microcode_53,microcode_55,microcode_57);
        }
        catch (ProcessorException e)
        {
            // The bitwise test has finished, so its flags are committed. Carry and overflow come
            // from helpers that take no operand, while parity and sign come from the AND result.
            // EIP moves 28 bytes to the start of the jump.
            boolean microcode_58=ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean microcode_59=ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(microcode_17);
            boolean microcode_60=ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(microcode_17);
            boolean microcode_61=ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(microcode_61);
            cpu.setSignFlag(microcode_60);
            cpu.setZeroFlag(microcode_57);
            cpu.setParityFlag(microcode_59);
            cpu.setCarryFlag(microcode_58);
            cpu.edi=microcode_34;
            cpu.ebx=microcode_8;
            cpu.eip+=28;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        // Normal exit. It commits the same flag set as the jump handler, then sets EIP to the jump
        // result instead of adding to it, and finally writes the EDI and EBX copies.
        boolean microcode_58=ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean microcode_59=ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(microcode_17);
        boolean microcode_60=ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(microcode_17);
        boolean microcode_61=ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(microcode_61);
        cpu.setSignFlag(microcode_60);
        cpu.setZeroFlag(microcode_57);
        cpu.setParityFlag(microcode_59);
        cpu.setCarryFlag(microcode_58);
        cpu.eip=microcode_56;
        cpu.edi=microcode_34;
        cpu.ebx=microcode_8;
        // Seven, equal to getX86Count, as on every exit from execute.
        return 7;
    }

    /**
     * Thirty, the same length execute adds to EIP before the jump, and the last value in
     * getPositions (0x1e).
     */
    public int getX86Length()
    {
        return 30;
    }

    /**
     * Seven, the value execute returns on every path.
     */
    public int getX86Count()
    {
        return 7;
    }

    /**
     * Builds a new 40-entry array on each call, so a caller's changes never reach later calls.
     * Entries 2, 16 and 29 hold the three fixed addresses execute reads from, entry 10 the shift
     * count 13, and entry 38 the jump displacement 29.
     */
    public int[] getMicrocodes()
    {
        int[] ucodes=new int[40];
        ucodes[0]=14;
        ucodes[1]=229;
        ucodes[2]=2678976;
        ucodes[3]=22;
        ucodes[4]=81;
        ucodes[5]=0;
        ucodes[6]=220;
        ucodes[7]=206;
        ucodes[8]=208;
        ucodes[9]=26;
        ucodes[10]=13;
        ucodes[11]=96;
        ucodes[12]=206;
        ucodes[13]=210;
        ucodes[14]=14;
        ucodes[15]=229;
        ucodes[16]=1890448;
        ucodes[17]=334;
        ucodes[18]=169;
        ucodes[19]=206;
        ucodes[20]=0;
        ucodes[21]=131;
        ucodes[22]=14;
        ucodes[23]=314;
        ucodes[24]=309;
        ucodes[25]=66;
        ucodes[26]=0;
        ucodes[27]=14;
        ucodes[28]=229;
        ucodes[29]=1889858;
        ucodes[30]=22;
        ucodes[31]=26;
        ucodes[32]=1;
        ucodes[33]=57;
        ucodes[34]=39;
        ucodes[35]=0;
        ucodes[36]=2;
        ucodes[37]=8;
        ucodes[38]=29;
        ucodes[39]=45;
        return ucodes;
    }

    /**
     * Returns a new 40-entry array, the same length as getMicrocodes. Its seven distinct values
     * match getX86Count. Four of them, 0xb, 0x12, 0x15 and 0x1c, equal the amounts execute's catch
     * blocks add to EIP (11, 18, 21, 28), and 0x1e is the full 30-byte length.
     */
    public int[] getPositions()
    {
        int[] ucodes=new int[40];
        ucodes[0]=0x6;
        ucodes[1]=0x6;
        ucodes[2]=0x6;
        ucodes[3]=0x6;
        ucodes[4]=0x6;
        ucodes[5]=0x6;
        ucodes[6]=0x8;
        ucodes[7]=0x8;
        ucodes[8]=0xb;
        ucodes[9]=0xb;
        ucodes[10]=0xb;
        ucodes[11]=0xb;
        ucodes[12]=0xb;
        ucodes[13]=0xb;
        ucodes[14]=0x12;
        ucodes[15]=0x12;
        ucodes[16]=0x12;
        ucodes[17]=0x12;
        ucodes[18]=0x12;
        ucodes[19]=0x12;
        ucodes[20]=0x12;
        ucodes[21]=0x15;
        ucodes[22]=0x15;
        ucodes[23]=0x15;
        ucodes[24]=0x15;
        ucodes[25]=0x15;
        ucodes[26]=0x15;
        ucodes[27]=0x1c;
        ucodes[28]=0x1c;
        ucodes[29]=0x1c;
        ucodes[30]=0x1c;
        ucodes[31]=0x1c;
        ucodes[32]=0x1c;
        ucodes[33]=0x1c;
        ucodes[34]=0x1c;
        ucodes[35]=0x1c;
        ucodes[36]=0x1e;
        ucodes[37]=0x1e;
        ucodes[38]=0x1e;
        ucodes[39]=0x1e;
        return ucodes;
    }

    /**
     * Text form for inspection: the block's toString, then one "index: value" line per microcode
     * entry, for example "2: 2678976". It calls getMicrocodes, so it always lists all 40 entries.
     */
    public String getDisplayString()
    {
        StringBuilder b = new StringBuilder();
        b.append(this.toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            b.append(i).append(": ").append(ucodes[i]).append('\n');
        return b.toString();
    }
}
