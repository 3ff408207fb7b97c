/*
 * Runs a fixed stretch of 13 x86 instructions, 75 bytes long, as protected-mode code against a
 * Processor. It reads and writes dwords through the DS segment, moves values through EAX and ECX,
 * and adds a loaded dword into ECX. It ends with a jump that sets cpu.eip. Register results live
 * in locals and reach the Processor only when a path leaves execute, either after a fault or at
 * the end. The add's sum and its six flags are computed only where they are needed. The length,
 * count, microcode and position methods describe the same run and must stay in step with execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * All four accessor methods and every exit of execute agree on the same figures: 75 bytes and 13
 * instructions.
 */
public class FAST_PM__1211279341 extends ProtectedModeTemplateBlock
{

    /**
     * Steps through the instructions in order, building each address and calling one memory or
     * jump helper inside its own try block. Each catch commits exactly the register and flag state
     * produced by the instructions before the faulting one. It then advances eip by that
     * instruction's byte offset, passes the exception to handleProtectedModeException and returns.
     * Every return gives 13, the value getX86Count reports.
     */
    public int execute(Processor cpu)
    {
        // Read from cpu.ds once at entry, so every access in the block uses the same segment
        // object.
        Segment ds;

        Segment seg0;
        Segment seg1;
        Segment seg2;
        Segment seg3;
        Segment seg4;
        Segment seg5;
        Segment seg6;
        Segment seg7;
        Segment seg8;
        Segment seg9;
        Segment seg10;
        Segment seg11;

        // Each address and register temporary is assigned once, in instruction order; later steps
        // read earlier ones, such as reg2 forming the base of addr4.
        int addr0;
        int addr1;
        int addr2;
        int addr3;
        int addr4;
        int addr5;
        int addr6;
        int addr7;
        int addr8;
        int addr9;
        int addr10;
        int addr11;

        int reg0;
        int reg1;
        int reg2;
        int reg3;
        int reg4;
        int reg5;
        int reg6;
        int reg7;
        int reg8;
        int reg9;
        int reg10;
        int reg11;
        int reg12;

        // These hold the values bound for cpu.eax and cpu.ecx; the Processor fields are written
        // only on an exit path.
        int eax;
        int ecx;
        // ecxIn, sum and addend are the inputs and result of the add into ECX, and all six flag
        // helpers read them.
        int ecxIn;
        int sum;
        int addend;

        int eip0;
        int eip1;

        // Only the add sets these, and they are pushed to the Processor with setters just before
        // eip changes.
        boolean o;
        boolean s;
        boolean z;
        boolean a;
        boolean p;
        boolean c;

// On a fault, registers and flags written so far are committed and eip is moved to the faulting instruction.
seg0=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds=cpu.ds);
// The first address is built from a zero base plus an immediate, where later addresses start from
// addr0_nef_MEM_RESET.
addr0=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,0x2201d8);
try
{
reg0=ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
} catch(ProcessorException e)
{
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,0x2201d8);
// The first instruction starts at the block's first byte, so eip is not advanced before the fault
// is handled.
cpu.eip+=0;
cpu.handleProtectedModeException(e);
return 13;
}
seg1=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
addr1=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),0x2201d4);
// The loaded dword goes through EAX before it is stored. After this step EAX equals reg0, which is
// why the next handlers commit reg0 as eax.
reg1=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0));
try
{
ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg1, addr1, reg1);
} catch(ProcessorException e)
{
eax=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),0x2201d4);
cpu.eax=eax;
// The load into EAX at offset 0 has completed, so its result is committed, and eip moves to the
// store's start at offset 5.
cpu.eip+=5;
cpu.handleProtectedModeException(e);
return 13;
}
seg2=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
addr2=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),0x1F60B8);
try
{
reg2=ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr2);
} catch(ProcessorException e)
{
eax=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),0x1F60B8);
cpu.eax=eax;
cpu.eip+=10;
cpu.handleProtectedModeException(e);
return 13;
}
seg3=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
addr3=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),0x2201d4);
try
{
reg3=ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg3, addr3);
} catch(ProcessorException e)
{
// The load from 0x1F60B8 completed before this fault, so EAX now holds reg2 rather than reg0.
eax=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg2);
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),0x2201d4);
cpu.eax=eax;
cpu.eip+=15;
cpu.handleProtectedModeException(e);
return 13;
}
seg4=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
// The address is EAX (reg2) plus 4. For example, reg2 = 0x1000 gives a read at 0x1004 in DS.
addr4=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg2)),4);
try
{
reg4=ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg4, addr4);
} catch(ProcessorException e)
{
eax=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg2);
// ECX holds reg3, loaded from 0x2201d4 by the previous instruction.
ecx=ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg3);
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg2)),4);
cpu.ecx=ecx;
cpu.eax=eax;
// The fault is in the fifth instruction. It starts 21 bytes in, the end offset of the fourth
// instruction's group in getPositions.
cpu.eip+=21;
cpu.handleProtectedModeException(e);
return 13;
}
seg5=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
addr5=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),0x1F60A8);
try
{
// The add of reg4 into ECX sits between this load and the previous one, but the main path does not
// compute it yet; only handlers and later steps do.
reg5=ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg5, addr5);
} catch(ProcessorException e)
{
eax=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg2);
// The add is completed here so a fault leaves ECX as reg3 + reg4. For example, 5 + 7 gives sum 12,
// and an int overflow wraps as in 32-bit hardware.
ecx=ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(sum=ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ecxIn=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg3)),reg4));
// Carry, parity, adjust, zero, sign and overflow come from the sum and its two inputs. They are
// set on the Processor before the exception is handled, so the handler sees the flags of the
// finished add.
c=ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg4,addend=ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ecxIn));
p=ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
a=ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,reg4,addend);
z=ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
s=ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
o=ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,reg4,addend);
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),0x1F60A8);
cpu.setOverflowFlag(o);
cpu.setSignFlag(s);
cpu.setZeroFlag(z);
cpu.setAuxiliaryCarryFlag(a);
cpu.setParityFlag(p);
cpu.setCarryFlag(c);
cpu.ecx=ecx;cpu.eax=eax;
cpu.eip+=24;
cpu.handleProtectedModeException(e);
return 13;
}
seg6=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
// EAX takes reg5 here, and the eax local is reused as the base of the next five stores. Handlers
// from this point commit reg5, not reg2.
addr6=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),eax=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg5)),24);
// The stored value is a fixed immediate, so no register or memory read is needed before the write.
reg6=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x00000003);
try
{
ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg6, addr6, reg6);
} catch(ProcessorException e)
{
ecx=ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(sum=ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ecxIn=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg3)),reg4));
c=ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg4,addend=ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ecxIn));
p=ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
a=ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,reg4,addend);
z=ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
s=ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
o=ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,reg4,addend);
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),eax),24);
cpu.setOverflowFlag(o);
cpu.setSignFlag(s);
cpu.setZeroFlag(z);
cpu.setAuxiliaryCarryFlag(a);
cpu.setParityFlag(p);
cpu.setCarryFlag(c);
cpu.ecx=ecx;cpu.eax=eax;
cpu.eip+=29;
cpu.handleProtectedModeException(e);
return 13;
}
seg7=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
// The offset from EAX grows to 36 while the base is unchanged. Each store changes only memory, so
// its handler commits the same EAX, ECX and flags as the previous one.
addr7=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),eax),36);
reg7=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x00222010);
try
{
ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg7, addr7, reg7);
} catch(ProcessorException e)
{
ecx=ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(sum=ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ecxIn=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg3)),reg4));
c=ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg4,addend=ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ecxIn));
p=ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
a=ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,reg4,addend);
z=ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
s=ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
o=ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,reg4,addend);
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),eax),36);
cpu.setOverflowFlag(o);
cpu.setSignFlag(s);
cpu.setZeroFlag(z);
cpu.setAuxiliaryCarryFlag(a);
cpu.setParityFlag(p);
cpu.setCarryFlag(c);
cpu.ecx=ecx;cpu.eax=eax;
// The faulting store starts 36 bytes in, the end offset of the store to EAX+24 before it.
cpu.eip+=36;
cpu.handleProtectedModeException(e);
return 13;
}
seg8=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
addr8=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),eax),40);
reg8=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x00222290);
try
{
ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg8, addr8, reg8);
} catch(ProcessorException e)
{
ecx=ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(sum=ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ecxIn=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg3)),reg4));
c=ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg4,addend=ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ecxIn));
p=ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
a=ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,reg4,addend);
z=ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
s=ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
o=ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,reg4,addend);
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),eax),40);
cpu.setOverflowFlag(o);
cpu.setSignFlag(s);
cpu.setZeroFlag(z);
cpu.setAuxiliaryCarryFlag(a);
cpu.setParityFlag(p);
cpu.setCarryFlag(c);
cpu.ecx=ecx;cpu.eax=eax;
cpu.eip+=43;
cpu.handleProtectedModeException(e);
return 13;
}
seg9=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
addr9=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),eax),28);
reg9=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x7fffffff);
try
{
ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg9, addr9, reg9);
} catch(ProcessorException e)
{
ecx=ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(sum=ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ecxIn=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg3)),reg4));
c=ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg4,addend=ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ecxIn));
p=ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
a=ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,reg4,addend);
z=ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
s=ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
o=ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,reg4,addend);
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),eax),28);
cpu.setOverflowFlag(o);
cpu.setSignFlag(s);
cpu.setZeroFlag(z);
cpu.setAuxiliaryCarryFlag(a);
cpu.setParityFlag(p);
cpu.setCarryFlag(c);
cpu.ecx=ecx;cpu.eax=eax;
cpu.eip+=50;
cpu.handleProtectedModeException(e);
return 13;
}
seg10=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
addr10=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),0x2201d4);
// The deferred sum is finally computed on the main path, because the next store writes ECX's value
// to 0x2201d4.
ecx=ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(sum=ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ecxIn=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg3)),reg4));
reg10=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
try
{
ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg10, addr10, reg10);
} catch(ProcessorException e)
{
// ECX was assigned above, so this handler computes only the flags and commits the ecx already
// held.
c=ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg4,addend=ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ecxIn));
p=ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
a=ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,reg4,addend);
z=ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
s=ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
o=ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,reg4,addend);
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),0x2201d4);
cpu.setOverflowFlag(o);
cpu.setSignFlag(s);
cpu.setZeroFlag(z);
cpu.setAuxiliaryCarryFlag(a);
cpu.setParityFlag(p);
cpu.setCarryFlag(c);
cpu.ecx=ecx;cpu.eax=eax;
cpu.eip+=57;
cpu.handleProtectedModeException(e);
return 13;
}
seg11=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
addr11=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),eax),32);
// The immediate stored at EAX+32 has only the top bit set.
reg11=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x80000000);
try
{
ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg11, addr11, reg11);
} catch(ProcessorException e)
{
c=ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg4,addend=ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ecxIn));
p=ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
a=ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,reg4,addend);
z=ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
s=ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
o=ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,reg4,addend);
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),eax),32);
cpu.setOverflowFlag(o);
cpu.setSignFlag(s);
cpu.setZeroFlag(z);
cpu.setAuxiliaryCarryFlag(a);
cpu.setParityFlag(p);
cpu.setCarryFlag(c);
cpu.ecx=ecx;cpu.eax=eax;
cpu.eip+=63;
cpu.handleProtectedModeException(e);
return 13;
}
// The next eip is derived from the current cpu.eip and the full 75-byte block length. The jump is
// therefore taken relative to the end of the block, not the start of the jump instruction.
eip0=ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,75);
reg12=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x000002e4);
try
{
// The helper receives the code segment, the next eip and the immediate in reg12, and returns the
// new eip. It may throw, in which case eip points at the jump's start at offset 70.
eip1=ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(cpu.cs, eip0, reg12);
} catch(ProcessorException e)
{
c=ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg4,addend=ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ecxIn));
p=ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
a=ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,reg4,addend);
z=ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
s=ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
o=ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,reg4,addend);
// The jump has no memory operand, so only the address reset is repeated before committing state.
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(o);
cpu.setSignFlag(s);
cpu.setZeroFlag(z);
cpu.setAuxiliaryCarryFlag(a);
cpu.setParityFlag(p);
cpu.setCarryFlag(c);
cpu.ecx=ecx;cpu.eax=eax;
cpu.eip+=70;
cpu.handleProtectedModeException(e);
return 13;
}
// On the normal path the flags are computed once, after every memory access and the jump have
// succeeded.
c=ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg4,addend=ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ecxIn));
p=ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
a=ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,reg4,addend);
z=ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
s=ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
o=ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,reg4,addend);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(o);
cpu.setSignFlag(s);
cpu.setZeroFlag(z);
cpu.setAuxiliaryCarryFlag(a);
cpu.setParityFlag(p);
cpu.setCarryFlag(c);
// eip is replaced by the jump's result rather than advanced, so control continues wherever the
// jump leads.
cpu.eip=eip1;cpu.ecx=ecx;cpu.eax=eax;
return 13;
}

    /**
     * Total byte length of the instructions in execute. It matches the block length used in the
     * eip update and the last value in getPositions.
     */
    public int getX86Length()
    {
        return 75;
    }

    /**
     * Number of instructions in the block: getPositions has 13 distinct values, one per
     * instruction.
     */
    public int getX86Count()
    {
        return 13;
    }

    /**
     * Holds 90 entries, matched one to one with getPositions. The group lengths must line up: for
     * example, the first six entries pair with position 5 and the next six with 10.
     */
    public int[] getMicrocodes()
    {
        return new int[]{14,229,472,169,155,0,152,14,229,468,161,0,14,229,24760,169,155,0,14,229,468,169,205,0,203,14,307,3,4,215,20,205,202,0,14,229,24744,169,155,0,255,3,14,307,3,24,161,0,255,8208,14,307,3,36,161,0,255,8848,14,307,3,40,161,0,255,-1,14,307,3,28,161,0,203,14,229,468,161,0,255,0,14,307,3,32,161,0,2,255,740,430};
    }

    /**
     * Each entry is the end byte offset of the instruction its microcode entry belongs to. The
     * values rise 5, 10, 15, 21, 24, 29, 36, 43, 50, 57, 63, 70, 75. Each fault handler in execute
     * advances eip by the value that comes before the faulting instruction's own, with 0 for the
     * first.
     */
    public int[] getPositions()
    {
        return new int[]{5,5,5,5,5,5,10,10,10,10,10,10,15,15,15,15,15,15,21,21,21,21,21,21,24,24,24,24,24,24,24,24,24,24,29,29,29,29,29,29,36,36,36,36,36,36,36,36,43,43,43,43,43,43,43,43,50,50,50,50,50,50,50,50,57,57,57,57,57,57,57,57,63,63,63,63,63,63,70,70,70,70,70,70,70,70,75,75,75,75};
    }
}
