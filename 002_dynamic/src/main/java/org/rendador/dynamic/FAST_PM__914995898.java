/*
 * Runs three x86 instructions in protected mode as one block: a dword load from DS:[0x2201a8] into
 * EAX, a subtraction of the dword at DS:[0x2201c8] that keeps only the flags, and a conditional
 * jump on ZF with 8-bit displacement 0x1f. Results stay in locals and reach cpu only once no later
 * step can fault. Each catch commits the steps already finished, points EIP at the instruction
 * that faulted and passes the exception to the processor's handler. The metadata methods describe
 * the same 13-byte, three-instruction run.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__914995898 extends ProtectedModeTemplateBlock
{
    @Override
    public int execute(org.rendador.emulator.processor.Processor cpu)
    {
        // eip_original holds EIP at block entry, and every fault path builds its restart address
        // from it plus the byte offset of the instruction that faulted.
        int eip_original = 0;
        int eip = 0;
        // Every path returns this value, fault paths included, and it equals getX86Count.
        int _r = 3;
        Segment _s0;
        int _r0;
        int _r1;
        int _r2;
        int _r3;
        int _r4;
        boolean ZFlag;
        boolean CFlag;
        boolean PFlag;
        boolean AFlag;
        boolean SFlag;
        boolean OFlag;

            // DS is read once, so both loads go through the same segment.
            Segment seg0_DS_ds = cpu.ds;
            eip_original = cpu.eip;
            /*  DWORD PTR [0x2201a8]  */
            {
                _s0 = ((ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0_DS_ds)));
                _r3 = ((ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, (0x2201a8))));
                // A fault in the first load comes before any state has changed, so the handler
                // sets EIP to the block start (offset 0) and leaves every register as it was.
                try {
_r0 = ((ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(_s0,_r3 )));
                } catch (ProcessorException e) {
                   _r3 = ((ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, (0x2201a8))));
                   eip = eip_original + 0;
                   cpu.eip = eip;
                   cpu.handleProtectedModeException(e);
                   return _r;
                }
                _s0 = ((ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0_DS_ds)));
                _r3 = ((ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET( ), (0x2201c8))));
                int eax_RX;
                // If the second load faults, the first instruction has already finished, so its
                // value is committed to EAX and EIP is set to offset 5, where the second
                // instruction begins.
                try {
_r1 = ((ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(_s0,_r3 )));
                } catch (ProcessorException e) {
                   eax_RX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(_r0);
                   ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET( ), (0x2201c8));
                   cpu.eax = eax_RX;
                   eip = eip_original + 5;
                   cpu.eip = eip;
                   cpu.handleProtectedModeException(e);
                   return _r;
                }
        
                /*  EAX  */
                eax_RX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(_r0);
                Segment seg0_CS_cs = cpu.cs;
                // Next EIP is entry EIP plus the block's 13 bytes (0xd), and the conditional jump
                // takes it as its fall-through address and as the base for displacement 0x1f.
                eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip_original, (0xd));
                /*  8BIT_IMMEDIATE(0x1f)  */
                _r4 = ((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate((0x1f))));
                /*  EAX  */
                _r0 = ((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_RX)));
                // The difference only feeds the flag computations and no register receives it, so
                // EAX keeps the loaded dword.
                _r3 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1( _r0, _r1);
                // ZF is computed before the jump because the jump decides on it; the other five
                // flags are left until the jump has either succeeded or faulted.
                ZFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0( _r3);
                // If the jump faults, the subtraction has still finished, so all six flags and EAX
                // are committed and EIP points at offset 11, the jump itself.
                try {
eip = ((ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0_CS_cs,eip,_r4, ZFlag)));
                } catch (ProcessorException e) {
                   _r2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0( _r0);
                   CFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1( _r2, _r1);
                   PFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0( _r3);
                   AFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( _r3, _r1, _r2);
                   SFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0( _r3);
                   OFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( _r3, _r1, _r2);
                   ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET( );
                   cpu.setOverflowFlag(OFlag);
                   cpu.setSignFlag(SFlag);
                   cpu.setZeroFlag(ZFlag);
                   cpu.setAuxiliaryCarryFlag(AFlag);
                   cpu.setParityFlag(PFlag);
                   cpu.setCarryFlag(CFlag);
                   cpu.eax = eax_RX;
                   eip = eip_original + 11;
                   cpu.eip = eip;
                   cpu.handleProtectedModeException(e);
                   return _r;
                }
                // The normal path derives the same five flags as the fault path, from the
                // difference (_r3), the subtracted dword (_r1) and _r2, which comes from the
                // loaded value.
                _r2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0( _r0);
                CFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1( _r2, _r1);
                PFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0( _r3);
                AFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( _r3, _r1, _r2);
                SFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0( _r3);
                OFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( _r3, _r1, _r2);
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET( );
                cpu.setOverflowFlag(OFlag);
                cpu.setSignFlag(SFlag);
                cpu.setZeroFlag(ZFlag);
                cpu.setAuxiliaryCarryFlag(AFlag);
                cpu.setParityFlag(PFlag);
                cpu.setCarryFlag(CFlag);
                // EIP and EAX are written to cpu only here, after every step has succeeded.
                cpu.eip = eip;
                cpu.eax = eax_RX;
    
            }
        return (_r);
    }
    public int getX86Length() {
        return (0xd);
    }
    public int getX86Count() {
        return (3);
    }
    /**
     * There are eighteen microcode words, and each index pairs with the same index in
     * getPositions.
     */
    public int[] getMicrocodes() {
        int[] m = new int[18];
        m[0] = (0x00e);
        m[1] = (0x0e5);
        m[2] = (0x1a8);
        m[3] = (0x0a9);
        m[4] = (0x09b);
        m[5] = (0x000);
        m[6] = (0x098);
        m[7] = (0x00e);
        m[8] = (0x0e5);
        m[9] = (0x1c8);
        m[10] = (0x0d7);
        m[11] = (0x010);
        m[12] = (0x0a7);
        m[13] = (0x000);
        m[14] = (0x002);
        m[15] = (0x008);
        m[16] = (0x01f);
        m[17] = (0x017);
        return m;
    }
    /**
     * The positions take only the values 5, 11 and 13. These are the instruction boundaries behind
     * the fault offsets 5 and 11 and the 13-byte length.
     */
    public int[] getPositions() {
        int[] p = new int[18];
        p[0] = (0x005);
        p[1] = (0x005);
        p[2] = (0x005);
        p[3] = (0x005);
        p[4] = (0x005);
        p[5] = (0x005);
        p[6] = (0x00b);
        p[7] = (0x00b);
        p[8] = (0x00b);
        p[9] = (0x00b);
        p[10] = (0x00b);
        p[11] = (0x00b);
        p[12] = (0x00b);
        p[13] = (0x00b);
        p[14] = (0x00d);
        p[15] = (0x00d);
        p[16] = (0x00d);
        p[17] = (0x00d);
        return p;
    }
}
