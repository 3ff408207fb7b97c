/*
 * Executes a fixed run of eight protected-mode x86 instructions, 29 bytes long, as straight-line
 * Java. The run is three memory loads into staging locals, two byte stores relative to EDX, an
 * 8-bit subtraction, then a compare and a conditional branch. Register and flag results stay in
 * locals and reach the Processor only at the end, or in a catch block that commits exactly what
 * finished before the faulting step. Each catch advances eip to the start of the faulting
 * instruction and passes the ProcessorException to handleProtectedModeException. getMicrocodes and
 * getPositions describe the same block as two parallel 47-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Compiled block whose overrides must agree: execute covers 29 bytes and 8 instructions, matching
 * getX86Length and getX86Count.
 */
public class FAST_PM_481959566 extends ProtectedModeTemplateBlock {

    /**
     * Runs the whole block once and returns nuop_count, 8, on every path, including after a fault
     * has been handed to the processor.
     */
    public int execute(Processor processor) {
        int nuop_count = 8;

        Segment ds = processor.ds;

        Segment seg;
        int addr;

        int tempEDX;
        int tempEAX;
        int tempEBX;
        int tempEIP;
        int prevEAX;
        int lr0;
        int lr1;
        int lr2;
// Flags start false, but each one is computed from a subtraction before it is committed, so these
// initial values never reach the processor.
boolean cflag = false;
boolean pflag = false;
boolean aflag = false;
boolean zflag = false;
boolean sflag = false;
boolean oflag = false;
        
// The segment is re-read from ds before each memory access; every address below is a DS offset
// built from a reset base plus registers and immediates.
seg=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
addr=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033516);
        try {
            
// lr0 holds this dword until it is staged into tempEDX, so a fault here leaves every register
// untouched.
lr0=ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
        } catch (ProcessorException pe) {
            
addr=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033516);
            // Nothing has completed yet, so eip stays at the block start and no register is
            // written.
            processor.eip += 0;
            processor.handleProtectedModeException(pe);
            return nuop_count;
        }
        
seg=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
tempEAX = processor.eax;
// The address is EAX plus 2032736; for example, EAX = 4 gives offset 2032740. EAX was read once
// into tempEAX, so later steps all see that one snapshot.
addr=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), tempEAX);
addr=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr, 2032736);
        try {
            
lr1=ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
        } catch (ProcessorException pe) {
            
// The first load succeeded, so its value is committed to EDX before the fault is reported, and eip
// moves 6 bytes to the faulting instruction.
tempEDX = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(lr0);
addr=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), tempEAX);
addr=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr, 2032736);
            processor.edx = tempEDX;
            processor.eip += 6;
            processor.handleProtectedModeException(pe);
            return nuop_count;
        }
        
seg=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
addr=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2033512);
        try {
            
lr2=ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg, addr);
        } catch (ProcessorException pe) {
            
// Both earlier loads completed, so EDX and EBX are committed and eip points 12 bytes in.
tempEDX = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(lr0);
tempEBX = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(lr1);
addr=ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
addr=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr, 2033512);
            processor.ebx = tempEBX;
            processor.edx = tempEDX;
            processor.eip += 12;
            processor.handleProtectedModeException(pe);
            return nuop_count;
        }
        
seg=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
// The loaded values move into staging registers only here; after that, lr0 is free and is reused
// for BL.
tempEDX = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(lr0);
// The store address is EDX plus 5, using the value just loaded from memory rather than the
// processor's old EDX.
addr=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), tempEDX);
addr=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 5);
tempEBX = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(lr1);
lr0=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(tempEBX);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg, addr, lr0);
        } catch (ProcessorException pe) {
            
// The byte load had completed, so its value is merged into AL here; on the normal path the same
// merge is deferred to the next step.
tempEAX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(tempEAX, lr2);
addr=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), tempEDX);
addr=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 5);
            processor.ebx = tempEBX;
            processor.edx = tempEDX;
            processor.eax = tempEAX;
            processor.eip += 17;
            processor.handleProtectedModeException(pe);
            return nuop_count;
        }
        
seg=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
// prevEAX keeps EAX after the byte merge but before the subtraction. The flag code in the catch
// below needs both operands, and by then tempEAX already holds the difference.
prevEAX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(tempEAX, lr2);
addr=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), tempEDX);
addr=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 7);
// AL = AL - BL
tempEAX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(prevEAX, ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(prevEAX), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BL_ebx(tempEBX)));
// lr0 takes the new AL for the store to EDX plus 7. For example, AL 0x10 minus BL 0x20 wraps to
// 0xF0, and that byte is what gets written.
lr0=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(tempEAX);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg, addr, lr0);
        } catch (ProcessorException pe) {
            
// The subtraction completed before the store faulted, so all six flags are derived from prevEAX's
// AL and BL and committed, with eip 22 bytes in.
cflag=ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(prevEAX), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BL_ebx(tempEBX)));
pflag=ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(prevEAX), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BL_ebx(tempEBX)));
aflag=ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(prevEAX), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BL_ebx(tempEBX)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BL_ebx(tempEBX), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(prevEAX)));
zflag=ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(prevEAX), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BL_ebx(tempEBX)));
sflag=ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(prevEAX), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BL_ebx(tempEBX)));
oflag=ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(prevEAX), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BL_ebx(tempEBX)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BL_ebx(tempEBX), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(prevEAX)));
addr=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), tempEDX);
addr=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 7);
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.ebx = tempEBX;
            processor.edx = tempEDX;
            processor.eax = tempEAX;
            processor.eip += 22;
            processor.handleProtectedModeException(pe);
            return nuop_count;
        }
        
// compare AL with 12 and jump if not above
seg=processor.cs;
// tempEIP is the address just past all 29 bytes, and CS is the segment handed to the jump helper.
// tempEIP replaces processor.eip only once the branch returns without a fault.
tempEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 29);
// 13 is the branch displacement and 12 the compare immediate. The compare result in lr2 is never
// written back to AL; only flags come from it.
lr0=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(13);
lr1=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(12);
lr2=ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(tempEAX), lr1);
// Only the carry and zero flags are computed before the branch, because the jump helper takes just
// these two; the other four are derived afterwards. For example, with AL = 12 the difference lr2
// is 0.
cflag=ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(lr2);
zflag=ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(lr2);
try {
            tempEIP = ProtectedModeUCodeStaticMethods.eip_nef_JNA_O8_cs_eip_reg0_cflag_zflag(seg, tempEIP, lr0, cflag, zflag);
        } catch (ProcessorException pe) {
            
// A branch fault comes after the compare completed, so the full flag set from AL minus 12 is
// committed. eip then points at the branch, 27 bytes in, not at the fall-through address.
pflag=ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(tempEAX), lr1));
// lr2 is reused here to carry the SUB helper's value for AL, the third argument the auxiliary and
// overflow flag helpers take alongside the difference and lr1.
lr2=ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(tempEAX));
aflag=ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(tempEAX), lr1), lr1, lr2);
sflag=ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(tempEAX), lr1));
oflag=ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(tempEAX), lr1), lr1, lr2);
addr=ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.ebx = tempEBX;
            processor.edx = tempEDX;
            processor.eax = tempEAX;
            processor.eip += 27;
            processor.handleProtectedModeException(pe);
            return nuop_count;
        }
        
pflag=ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(tempEAX), lr1));
// The remaining flags are derived the same way as in the catch above, with lr2 reused the same
// way.
lr2=ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(tempEAX));
aflag=ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(tempEAX), lr1), lr1, lr2);
sflag=ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(tempEAX), lr1));
oflag=ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(tempEAX), lr1), lr1, lr2);
addr=ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
processor.setOverflowFlag(oflag);
processor.setSignFlag(sflag);
processor.setZeroFlag(zflag);
processor.setAuxiliaryCarryFlag(aflag);
processor.setParityFlag(pflag);
processor.setCarryFlag(cflag);
// eip takes tempEIP as returned by the jump helper. The registers are committed after it, since no
// further step can fault.
processor.eip = tempEIP;
processor.ebx = tempEBX;
processor.edx = tempEDX;
processor.eax = tempEAX;
        return nuop_count;
    }

    /**
     * Byte length of the block; it equals the last entry of getPositions and the fall-through
     * offset used in execute.
     */
    public int getX86Length() { return 29; }

    /**
     * Instruction count; it equals the number of distinct offsets in getPositions.
     */
    public int getX86Count() { return 8; }

    /**
     * Returns 47 codes, one for each entry of getPositions. A new array is built on each call, so
     * a caller changing it cannot affect later results.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[47];
        
microcodes[0] = 14;
microcodes[1] = 229;
microcodes[2] = 1900;
microcodes[3] = 169;
microcodes[4] = 209;
microcodes[5] = 0;
microcodes[6] = 14;
microcodes[7] = 307;
microcodes[8] = 229;
microcodes[9] = 1120;
microcodes[10] = 169;
microcodes[11] = 200;
microcodes[12] = 0;
microcodes[13] = 14;
microcodes[14] = 229;
microcodes[15] = 1896;
microcodes[16] = 22;
microcodes[17] = 24;
microcodes[18] = 0;
microcodes[19] = 131;
microcodes[20] = 14;
microcodes[21] = 309;
microcodes[22] = 3;
microcodes[23] = 5;
microcodes[24] = 66;
microcodes[25] = 0;
microcodes[26] = 34;
microcodes[27] = 154;
microcodes[28] = 16;
microcodes[29] = 24;
microcodes[30] = 44;
microcodes[31] = 34;
microcodes[32] = 14;
microcodes[33] = 309;
microcodes[34] = 3;
microcodes[35] = 7;
microcodes[36] = 66;
microcodes[37] = 0;
microcodes[38] = 34;
microcodes[39] = 26;
microcodes[40] = 12;
microcodes[41] = 16;
microcodes[42] = 44;
microcodes[43] = 2;
microcodes[44] = 8;
microcodes[45] = 13;
microcodes[46] = 99;
        return microcodes;
    }

    /**
     * Entry i pairs with microcodes[i] and holds a byte offset within the block. The values never
     * decrease and step through 6, 12, 17, 20, 22, 25, 27 and 29, the instruction boundaries.
     * execute's fault paths advance eip to the previous boundary; for example, a fault in the
     * instruction ending at 12 advances eip by 6.
     */
    public int[] getPositions() {
        int[] positions = new int[47];
        
positions[0] = 6;
positions[1] = 6;
positions[2] = 6;
positions[3] = 6;
positions[4] = 6;
positions[5] = 6;
positions[6] = 12;
positions[7] = 12;
positions[8] = 12;
positions[9] = 12;
positions[10] = 12;
positions[11] = 12;
positions[12] = 12;
positions[13] = 17;
positions[14] = 17;
positions[15] = 17;
positions[16] = 17;
positions[17] = 17;
positions[18] = 17;
positions[19] = 20;
positions[20] = 20;
positions[21] = 20;
positions[22] = 20;
positions[23] = 20;
positions[24] = 20;
positions[25] = 20;
positions[26] = 22;
positions[27] = 22;
positions[28] = 22;
positions[29] = 22;
positions[30] = 22;
positions[31] = 25;
positions[32] = 25;
positions[33] = 25;
positions[34] = 25;
positions[35] = 25;
positions[36] = 25;
positions[37] = 25;
positions[38] = 27;
positions[39] = 27;
positions[40] = 27;
positions[41] = 27;
positions[42] = 27;
positions[43] = 29;
positions[44] = 29;
positions[45] = 29;
positions[46] = 29;
        return positions;
    }

}
