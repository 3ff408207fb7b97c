/*
 * Executes a compiled protected-mode block of two instructions that is 5 bytes long. It adds the
 * immediate 4 to EAX to form an address in the DS segment, reads a dword from that address into
 * reg1, and subtracts reg1 from EDX. It then passes the zero, sign and overflow results of that
 * subtraction to a conditional jump helper with an 8-bit offset of 9. Register and flag results
 * stay in locals and reach the Processor only after the helpers that can throw have returned, or
 * inside their catch blocks, where EIP is moved by 0 or 3 before the exception is handed on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__906245541 extends ProtectedModeTemplateBlock
{

    /**
     * Returns x86_count, which is 2, on every path, including both fault paths. processor.eip is
     * set from temp_eip only on the path that has no exception.
     */
    public int execute(Processor processor)
    {
        int temp_eip = processor.eip;

        int x86_count = 2;

        int reg0 = 0;
        int reg1 = 0;
        int reg2 = 0;

        Segment seg0 = null;
        int addr0 = 0;

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);

        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0, processor.eax);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);

        // A fault on the memory read happens before any register or flag has been written, so EIP
        // is moved by 0 and the exception goes to handleProtectedModeException with the processor
        // state unchanged.
        try {
            reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch( ProcessorException e ) {
            addr0 = 0;
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0, processor.eax);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return x86_count;
        }

        // temp_eip is advanced by the whole block length of 5 before the jump helper is called,
        // and that helper uses it as the base for the offset of 9.
        temp_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(temp_eip, 5);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(9);

        int edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(edx, reg1);

        boolean zeroFlag     = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean signFlag     = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        // reg2 comes from its own helper applied to EDX. The overflow, carry and adjust helpers
        // need it together with reg0 and reg1.
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edx);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);

        // If the jump helper throws, the subtraction is already complete, so all six flags are
        // still written. EIP then moves by 3, the value at which getPositions switches from 3 to
        // 5.
        try {
            temp_eip = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(processor.cs, temp_eip, offset, zeroFlag, signFlag, overflowFlag);
        } catch( ProcessorException e ) {
            boolean carryFlag    = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean parityFlag   = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            boolean adjustFlag   = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag( overflowFlag );
            processor.setSignFlag( signFlag );
            processor.setZeroFlag( zeroFlag );
            processor.setAuxiliaryCarryFlag( adjustFlag );
            processor.setParityFlag( parityFlag );
            processor.setCarryFlag( carryFlag );
            processor.eip += 3;
            processor.handleProtectedModeException(e);
            return x86_count;
        }

        // Carry, parity and adjust are computed only after the jump, because the jump helper reads
        // only zero, sign and overflow.
        boolean carryFlag    = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean parityFlag   = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean adjustFlag   = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag( overflowFlag );
        processor.setSignFlag( signFlag );
        processor.setZeroFlag( zeroFlag );
        processor.setAuxiliaryCarryFlag( adjustFlag );
        processor.setParityFlag( parityFlag );
        processor.setCarryFlag( carryFlag );
        // temp_eip now holds whatever address the jump helper returned, either the next address
        // after the block or the jump target.
        processor.eip = temp_eip;
        return x86_count;
    }

    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        return 2;
    }

    /**
     * Thirteen entries, and getPositions returns an array of the same length that pairs with this
     * one entry for entry.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
          220,
          14,
          307,
          3,
          4,
          215,
          16,
          167,
          0,
          2,
          8,
          9,
          138,
        };
    }

    /**
     * Nine entries of 3 are followed by four entries of 5. The 3 matches the EIP step used when
     * the jump faults, and the 5 matches getX86Length.
     */
    public int[] getPositions()
    {
        return new int[] {
         3,
         3,
         3,
         3,
         3,
         3,
         3,
         3,
         3,
         5,
         5,
         5,
         5,
        };
    }
}
